/*
 * Builds a GraphQL filter for membership records using Apollo's Input wrapper. Each field can be
 * absent and left out of the request, defined with null, or defined with a value. marshaller()
 * visits the sixteen fields in a fixed order and writes only the defined ones, handing nested
 * comparison and relation filters to their own marshallers. _and, _or and _not hold this same
 * type, so filters can nest into trees of any depth. equals, hashCode and toString all cover the
 * same sixteen fields.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so MembershipsMccpWhereInput() with no arguments
 * marshals to an empty object; callers set only the fields they filter on, usually by name.
 */
class MembershipsMccpWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val epustaka_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val start_membership: Input<DateTimeComparisonInput> = Input.absent(),
  val end_membership: Input<DateTimeComparisonInput> = Input.absent(),
  val status_membership: Input<IntComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val updated_by: Input<UUIDComparisonInput> = Input.absent(),
  val epustaka_id_data: Input<EpustakaMccpWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<MembershipsMccpWhereInput?>?> = Input.absent(),
  val _or: Input<List<MembershipsMccpWhereInput?>?> = Input.absent(),
  val _not: Input<MembershipsMccpWhereInput?> = Input.absent()
) : InputType {
  /**
   * The defined check separates an absent field from an explicit null. A field defined with a null
   * value still writes its key, because value?.marshaller() passes null, while an absent field
   * writes nothing. For example, setting only user_id yields an object with the single key
   * user_id.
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
    if (epustaka_id.defined) {
      writer.writeObject("epustaka_id", epustaka_id.value?.marshaller())
    }
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (start_membership.defined) {
      writer.writeObject("start_membership", start_membership.value?.marshaller())
    }
    if (end_membership.defined) {
      writer.writeObject("end_membership", end_membership.value?.marshaller())
    }
    if (status_membership.defined) {
      writer.writeObject("status_membership", status_membership.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())
    }
    if (updated_by.defined) {
      writer.writeObject("updated_by", updated_by.value?.marshaller())
    }
    if (epustaka_id_data.defined) {
      writer.writeObject("epustaka_id_data", epustaka_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // If the list itself is null, writeList gets null for the whole field. Otherwise items are
      // written in order, and a null item becomes a null entry, so positions are kept.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // Marshals exactly like _and, only under the key _or.
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // Unlike _and and _or, _not holds one nested filter rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * Returns false at the first Input wrapper that differs, checking fields in declaration order;
   * the identity check first skips that work when both references are the same object.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is MembershipsMccpWhereInput) {
      return false
    }
    if (this.id != other.id) {
      return false
    }
    if (this.created_at != other.created_at) {
      return false
    }
    if (this.updated_at != other.updated_at) {
      return false
    }
    if (this.epustaka_id != other.epustaka_id) {
      return false
    }
    if (this.user_id != other.user_id) {
      return false
    }
    if (this.start_membership != other.start_membership) {
      return false
    }
    if (this.end_membership != other.end_membership) {
      return false
    }
    if (this.status_membership != other.status_membership) {
      return false
    }
    if (this.deleted_at != other.deleted_at) {
      return false
    }
    if (this.created_by != other.created_by) {
      return false
    }
    if (this.updated_by != other.updated_by) {
      return false
    }
    if (this.epustaka_id_data != other.epustaka_id_data) {
      return false
    }
    if (this.user_id_data != other.user_id_data) {
      return false
    }
    if (this._and != other._and) {
      return false
    }
    if (this._or != other._or) {
      return false
    }
    if (this._not != other._not) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Folds the fields with the multiplier 31 over the same set equals compares, so equal filters
    // get equal hashes; Int overflow just wraps, which is harmless for hashing.
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + epustaka_id.hashCode()
    result = 31 * result + user_id.hashCode()
    result = 31 * result + start_membership.hashCode()
    result = 31 * result + end_membership.hashCode()
    result = 31 * result + status_membership.hashCode()
    result = 31 * result + deleted_at.hashCode()
    result = 31 * result + created_by.hashCode()
    result = 31 * result + updated_by.hashCode()
    result = 31 * result + epustaka_id_data.hashCode()
    result = 31 * result + user_id_data.hashCode()
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    return result
  }

  /**
   * Interpolates the Input wrappers themselves, so the text comes from each wrapper's own toString
   * rather than the bare values.
   */
  override fun toString(): String =
      "MembershipsMccpWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, epustaka_id=$epustaka_id, user_id=$user_id, start_membership=$start_membership, end_membership=$end_membership, status_membership=$status_membership, deleted_at=$deleted_at, created_by=$created_by, updated_by=$updated_by, epustaka_id_data=$epustaka_id_data, user_id_data=$user_id_data, _and=$_and, _or=$_or, _not=$_not)"
}
