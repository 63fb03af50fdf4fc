/*
 * Serializes a filter for action log queries as an Apollo GraphQL input object. Each property is
 * an Input wrapper that starts absent. The marshaller writes only the fields whose wrapper is
 * defined, so unset fields are left out of the request, while a defined null passes null to the
 * writer. Nested filters and the _and, _or and _not combinators call their own marshallers, so
 * filters of this type can nest to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a caller sets only the conditions it needs; building
 * one with only action_type set emits a single "action_type" key.
 */
data class ActionLogsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val collection_type: Input<StringComparisonInput> = Input.absent(),
  val epustaka_collection_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val action_type: Input<StringComparisonInput> = Input.absent(),
  val action_source: Input<StringComparisonInput> = Input.absent(),
  val location_info: Input<StringComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<ActionLogsWhereInput>> = Input.absent(),
  val _or: Input<List<ActionLogsWhereInput>> = Input.absent(),
  val _not: Input<ActionLogsWhereInput> = Input.absent()
) : InputType {
  /**
   * The writer runs this block when the request is serialized, and the order of the checks below
   * sets the key order in the written object.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    if (id.defined) {
      it.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      it.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      it.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (user_id.defined) {
      it.writeObject("user_id", user_id.value?.marshaller())
    }
    if (collection_type.defined) {
      it.writeObject("collection_type", collection_type.value?.marshaller())
    }
    if (epustaka_collection_id.defined) {
      it.writeObject("epustaka_collection_id", epustaka_collection_id.value?.marshaller())
    }
    if (school_id.defined) {
      it.writeObject("school_id", school_id.value?.marshaller())
    }
    if (action_type.defined) {
      it.writeObject("action_type", action_type.value?.marshaller())
    }
    if (action_source.defined) {
      it.writeObject("action_source", action_source.value?.marshaller())
    }
    if (location_info.defined) {
      it.writeObject("location_info", location_info.value?.marshaller())
    }
    if (school_id_data.defined) {
      it.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      it.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // For a defined list, each element's own marshaller writes one nested object; a defined null
      // list passes null instead of a ListWriter.
      it.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    // Works the same way as _and under its own key, so the two lists are written independently of
    // each other.
    if (_or.defined) {
      it.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    // _not holds a single nested filter rather than a list, so it uses writeObject instead of
    // writeList.
    if (_not.defined) {
      it.writeObject("_not", _not.value?.marshaller())
    }
  }
}
