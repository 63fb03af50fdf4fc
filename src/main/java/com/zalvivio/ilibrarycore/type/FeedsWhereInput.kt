/*
 * Builds a nested filter on feed records for an Apollo GraphQL request and writes only the keys
 * the caller set. Every field defaults to Input.absent(), and marshaller checks each one in
 * declaration order, writing a key only when it is defined and handing the work to that value's
 * own marshaller. Through _and, _or and _not, one FeedsWhereInput can hold others, so marshalling
 * recurses down the whole filter tree.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Absent and null differ: the absent default leaves the key out, while a defined Input holding
 * null still writes the key with a null value.
 */
data class FeedsWhereInput (
  val id: Input<UUIDComparisonInput?> = Input.absent(),
  val user_id: Input<UUIDComparisonInput?> = Input.absent(),
  val feed_type: Input<StringComparisonInput?> = Input.absent(),
  val object_type: Input<StringComparisonInput?> = Input.absent(),
  val object_id: Input<UUIDComparisonInput?> = Input.absent(),
  val feed_message: Input<StringComparisonInput?> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val school_id: Input<UUIDComparisonInput?> = Input.absent(),
  val recommendation_target: Input<JSONComparisonInput?> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput?> = Input.absent(),
  val user_id_data: Input<UsersWhereInput?> = Input.absent(),
  val _and: Input<List<FeedsWhereInput?>?> = Input.absent(),
  val _or: Input<List<FeedsWhereInput?>?> = Input.absent(),
  val _not: Input<FeedsWhereInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // When the Input is defined but its value is null, the safe call yields null, so writeObject
      // gets a null marshaller and no nested fields.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (feed_type.defined) {
      writer.writeObject("feed_type", feed_type.value?.marshaller())
    }
    if (object_type.defined) {
      writer.writeObject("object_type", object_type.value?.marshaller())
    }
    if (object_id.defined) {
      writer.writeObject("object_id", object_id.value?.marshaller())
    }
    if (feed_message.defined) {
      writer.writeObject("feed_message", feed_message.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (recommendation_target.defined) {
      writer.writeObject("recommendation_target", recommendation_target.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    // Unlike the comparison fields above, school_id_data and user_id_data take other where-inputs,
    // so the filter can reach into related records.
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // The ListWriter is built only for a non-null list; a defined null list passes null to
      // writeList. An empty list writes an empty array, and each null item is written as a null
      // object.
      writer.writeList("_and", _and.value?.let { _and -> object : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
          for (item in _and) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }}
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _or -> object : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
          for (item in _or) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }}
      })
    }
    // _not takes one nested filter, not a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
