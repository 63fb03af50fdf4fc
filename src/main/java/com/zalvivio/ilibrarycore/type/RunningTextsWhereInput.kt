/*
 * Describes a set of optional filter criteria and serializes them into a GraphQL input object
 * through Apollo's `InputType`. Each criterion is wrapped in an `Input`, and only criteria that
 * are defined get written. Other comparison inputs, `SchoolsWhereInput` and nested instances of
 * this same type are handed their own marshallers, so nested `_and`, `_or` and `_not` filters form
 * a recursive tree. `equals`, `hashCode` and `toString` all cover the same twelve fields in
 * declaration order.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to `Input.absent()`, so a caller names only the criteria it needs. An
 * `Input` that is defined but holds null is still written, as an explicit null.
 */
class RunningTextsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val title: Input<StringComparisonInput> = Input.absent(),
  val description: Input<StringComparisonInput> = Input.absent(),
  val play_order: Input<IntComparisonInput> = Input.absent(),
  val is_active: Input<BooleanComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val _and: Input<List<RunningTextsWhereInput?>> = Input.absent(),
  val _or: Input<List<RunningTextsWhereInput?>> = Input.absent(),
  val _not: Input<RunningTextsWhereInput> = Input.absent()
) : InputType {
  /**
   * Each call builds a new marshaller, and it reads the fields only when `marshal` runs.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    public override fun marshal(writer: InputFieldWriter) {
      // The `defined` check keeps absent fields out of the output entirely. A defined null passes
      // null to `writeObject` rather than being skipped.
      if (id.defined) {
        writer.writeObject("id", id.value?.marshaller())
      }

      if (created_at.defined) {
        writer.writeObject("created_at", created_at.value?.marshaller())
      }

      if (updated_at.defined) {
        writer.writeObject("updated_at", updated_at.value?.marshaller())
      }

      if (title.defined) {
        writer.writeObject("title", title.value?.marshaller())
      }

      if (description.defined) {
        writer.writeObject("description", description.value?.marshaller())
      }

      if (play_order.defined) {
        writer.writeObject("play_order", play_order.value?.marshaller())
      }

      if (is_active.defined) {
        writer.writeObject("is_active", is_active.value?.marshaller())
      }

      if (school_id.defined) {
        writer.writeObject("school_id", school_id.value?.marshaller())
      }

      if (school_id_data.defined) {
        writer.writeObject("school_id_data", school_id_data.value?.marshaller())
      }

      if (_and.defined) {
        // A defined null list is written as null. Otherwise every element is written in order, and
        // null elements become null objects. For example, `_and` holding two inputs that each set
        // only `title` writes a list of two objects, each with only a `title` key.
        writer.writeList("_and", if (_and.value != null) InputFieldWriter.ListWriter { listItemWriter ->
          _and.value!!.forEach { _andItem -> listItemWriter.writeObject(_andItem?.marshaller()) }
        } else null)
      }

      if (_or.defined) {
        writer.writeList("_or", if (_or.value != null) InputFieldWriter.ListWriter { listItemWriter ->
          _or.value!!.forEach { _orItem -> listItemWriter.writeObject(_orItem?.marshaller()) }
        } else null)
      }

      // Recursion ends at instances whose nested `_and`, `_or` and `_not` are absent.
      if (_not.defined) {
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }

  /**
   * Returns false at the first field that differs, relying on the equality of `Input` and of the
   * nested types.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RunningTextsWhereInput) return false
    if (this.id != other.id) return false
    if (this.created_at != other.created_at) return false
    if (this.updated_at != other.updated_at) return false
    if (this.title != other.title) return false
    if (this.description != other.description) return false
    if (this.play_order != other.play_order) return false
    if (this.is_active != other.is_active) return false
    if (this.school_id != other.school_id) return false
    if (this.school_id_data != other.school_id_data) return false
    if (this._and != other._and) return false
    if (this._or != other._or) return false
    if (this._not != other._not) return false
    return true
  }

  /**
   * Folds the field hashes with multiplier 31 in the same order `equals` checks them, so equal
   * instances get equal hashes.
   */
  override fun hashCode(): Int {
    var result = this.id.hashCode()
    result = 31 * result + (this.created_at.hashCode())
    result = 31 * result + (this.updated_at.hashCode())
    result = 31 * result + (this.title.hashCode())
    result = 31 * result + (this.description.hashCode())
    result = 31 * result + (this.play_order.hashCode())
    result = 31 * result + (this.is_active.hashCode())
    result = 31 * result + (this.school_id.hashCode())
    result = 31 * result + (this.school_id_data.hashCode())
    result = 31 * result + (this._and.hashCode())
    result = 31 * result + (this._or.hashCode())
    result = 31 * result + (this._not.hashCode())
    return result
  }

  /**
   * Lists all twelve fields, absent ones included, using each `Input`'s own string form.
   */
  override fun toString(): String {
    val sb = StringBuilder("RunningTextsWhereInput(")
    sb.append("id=$id, ")
    sb.append("created_at=$created_at, ")
    sb.append("updated_at=$updated_at, ")
    sb.append("title=$title, ")
    sb.append("description=$description, ")
    sb.append("play_order=$play_order, ")
    sb.append("is_active=$is_active, ")
    sb.append("school_id=$school_id, ")
    sb.append("school_id_data=$school_id_data, ")
    sb.append("_and=$_and, ")
    sb.append("_or=$_or, ")
    sb.append("_not=$_not")
    sb.append(")")
    return sb.toString()
  }
}
