/*
 * Describes a GraphQL filter over question matchings and serializes it with Apollo's input
 * marshaller. Every property is wrapped in Input and written only when defined, so omitted
 * conditions never appear in the request. Comparison inputs cover the ids, the timestamps and the
 * JSON rows and columns. question_id_data nests a QuestionsWhereInput, and _and, _or and _not
 * combine further QuestionMatchingsWhereInput filters recursively through their own marshallers.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * All properties default to Input.absent(). A filter built with only question_id therefore writes
 * exactly one key.
 */
class QuestionMatchingsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val question_id: Input<UUIDComparisonInput> = Input.absent(),
  val rows: Input<JSONComparisonInput> = Input.absent(),
  val columns: Input<JSONComparisonInput> = Input.absent(),
  val question_id_data: Input<QuestionsWhereInput> = Input.absent(),
  val _and: Input<List<QuestionMatchingsWhereInput?>> = Input.absent(),
  val _or: Input<List<QuestionMatchingsWhereInput?>> = Input.absent(),
  val _not: Input<QuestionMatchingsWhereInput> = Input.absent()
) : InputType {
  /**
   * Keys are written in declaration order. A wrapper that is defined but holds null still emits
   * its key with a null marshaller.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (question_id.defined) {
      writer.writeObject("question_id", question_id.value?.marshaller())
    }
    if (rows.defined) {
      writer.writeObject("rows", rows.value?.marshaller())
    }
    if (columns.defined) {
      writer.writeObject("columns", columns.value?.marshaller())
    }
    if (question_id_data.defined) {
      writer.writeObject("question_id_data", question_id_data.value?.marshaller())
    }
    // Each element of the _and list is written through its own marshaller, and null elements are
    // passed on as null. If the list itself is null, null goes straight to writeList without
    // building a ListWriter.
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { it -> InputFieldWriter.ListWriter { _listItemWriter ->
          it?.forEach {
              _listItemWriter.writeObject(it?.marshaller())
            }
        } })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { it -> InputFieldWriter.ListWriter { _listItemWriter ->
          it?.forEach {
              _listItemWriter.writeObject(it?.marshaller())
            }
        } })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * Returns true at once for the same instance. Otherwise it checks the wrappers one by one and
   * returns false at the first property that differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuestionMatchingsWhereInput) return false
    if (id != other.id) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (question_id != other.question_id) return false
    if (rows != other.rows) return false
    if (columns != other.columns) return false
    if (question_id_data != other.question_id_data) return false
    if (_and != other._and) return false
    if (_or != other._or) return false
    if (_not != other._not) return false
    return true
  }

  /**
   * Uses the same property order as equals and multiplies by 31 before each addition, which keeps
   * equal filters hashing to the same value.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 *result + created_at.hashCode()
    result = 31 *result + updated_at.hashCode()
    result = 31 *result + question_id.hashCode()
    result = 31 *result + rows.hashCode()
    result = 31 *result + columns.hashCode()
    result = 31 *result + question_id_data.hashCode()
    result = 31 *result + _and.hashCode()
    result = 31 *result + _or.hashCode()
    result = 31 *result + _not.hashCode()
    return result
  }

  /**
   * Each wrapper is printed through its own toString, so the text shows the Input objects rather
   * than only the values they hold.
   */
  override fun toString(): String = "QuestionMatchingsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, question_id=$question_id, rows=$rows, columns=$columns, question_id_data=$question_id_data, _and=$_and, _or=$_or, _not=$_not)"
}
