/*
 * Defines a filter for school rooms that Apollo serializes as a GraphQL input object. Every field
 * is an Input wrapper that defaults to absent, and the marshaller writes only the fields marked
 * defined. Nested filters, including the self-referencing _and, _or and _not, are written by
 * calling their own marshallers.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class SchoolRoomsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val room_name: Input<StringComparisonInput> = Input.absent(),
  val room_description: Input<StringComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val school_subject_schedules_school_room_id_list:
      Input<SchoolSubjectSchedulesWhereInput> = Input.absent(),
  val _and: Input<List<SchoolRoomsWhereInput?>> = Input.absent(),
  val _or: Input<List<SchoolRoomsWhereInput?>> = Input.absent(),
  val _not: Input<SchoolRoomsWhereInput> = Input.absent()
) : InputType {
  /**
   * The returned lambda writes nothing until Apollo calls it with a writer, so field values are
   * read then.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // With Input.optional(null) the field is still defined, so its key is written with a null
      // object instead of being omitted.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (room_name.defined) {
      writer.writeObject("room_name", room_name.value?.marshaller())
    }
    if (room_description.defined) {
      writer.writeObject("room_description", room_description.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (school_subject_schedules_school_room_id_list.defined) {
      writer.writeObject("school_subject_schedules_school_room_id_list",
          school_subject_schedules_school_room_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // A defined but null list is written as null; each null element is passed to writeObject as
      // null.
      writer.writeList("_and", _and.value?.let { _andListItem -> InputFieldWriter.ListWriter { listItemWriter ->
        _andListItem?.forEach { _andListItemItem ->
          listItemWriter.writeObject(_andListItemItem?.marshaller())
        }
      } })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _orListItem -> InputFieldWriter.ListWriter { listItemWriter ->
        _orListItem?.forEach { _orListItemItem ->
          listItemWriter.writeObject(_orListItemItem?.marshaller())
        }
      } })
    }
    // _not wraps a single filter, so it is written as one object, not as a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
