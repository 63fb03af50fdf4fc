/*
 * Builds the filter object for an attendance-list query and turns it into GraphQL input for the
 * Apollo client. Each property holds a comparison on one column, a nested filter on a related
 * record, or a logical combination of further filters of this same type. Serialization goes
 * through marshaller(), which writes only the properties that were set, in the order they are
 * declared. Because _and, _or and _not hold this same type, they recurse, so filters can be nested
 * to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so callers pass only the filters they need as named
 * arguments.
 */
data class SchoolStudentsAttendanceListsWhereInput(

  val id: Input<UUIDComparisonInput> = Input.absent(),

  val created_at: Input<DateTimeComparisonInput> = Input.absent(),

  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),

  val school_subject_schedule_id: Input<UUIDComparisonInput> = Input.absent(),

  val student_id: Input<UUIDComparisonInput> = Input.absent(),

  val school_id: Input<UUIDComparisonInput> = Input.absent(),

  val attendance_status: Input<IntComparisonInput> = Input.absent(),

  val attendance_info_url: Input<StringComparisonInput> = Input.absent(),

  val attendance_info_size: Input<StringComparisonInput> = Input.absent(),

  val attendance_info_file_id: Input<UUIDComparisonInput> = Input.absent(),

  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),

  val school_subject_schedule_id_data: Input<SchoolSubjectSchedulesWhereInput> = Input.absent(),

  val student_id_data: Input<UsersWhereInput> = Input.absent(),

  val attendance_info_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),

  val _and: Input<List<SchoolStudentsAttendanceListsWhereInput>> = Input.absent(),

  val _or: Input<List<SchoolStudentsAttendanceListsWhereInput>> = Input.absent(),

  val _not: Input<SchoolStudentsAttendanceListsWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      // An absent Input skips the key entirely. Input.fromNullable(null) is defined but holds
      // null, so the safe call passes null and the key is written as an explicit null. For
      // example, id left absent adds nothing, while id = Input.fromNullable(null) writes "id":
      // null.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (school_subject_schedule_id.defined) {
      writer.writeObject("school_subject_schedule_id", school_subject_schedule_id.value?.marshaller())
    }
    if (student_id.defined) {
      writer.writeObject("student_id", student_id.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (attendance_status.defined) {
      writer.writeObject("attendance_status", attendance_status.value?.marshaller())
    }
    if (attendance_info_url.defined) {
      writer.writeObject("attendance_info_url", attendance_info_url.value?.marshaller())
    }
    if (attendance_info_size.defined) {
      writer.writeObject("attendance_info_size", attendance_info_size.value?.marshaller())
    }
    if (attendance_info_file_id.defined) {
      writer.writeObject("attendance_info_file_id", attendance_info_file_id.value?.marshaller())
    }
    if (school_id_data.defined) {
      // The *_data filters hand off to the marshallers of the related types, so the output nests
      // one object per relation.
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (school_subject_schedule_id_data.defined) {
      writer.writeObject("school_subject_schedule_id_data", school_subject_schedule_id_data.value?.marshaller())
    }
    if (student_id_data.defined) {
      writer.writeObject("student_id_data", student_id_data.value?.marshaller())
    }
    if (attendance_info_file_id_data.defined) {
      writer.writeObject("attendance_info_file_id_data", attendance_info_file_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A defined null list is written as null. Otherwise each element goes through its own
      // marshaller, so two filters passed in _and give an array of two objects.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // _not holds a single nested filter, written as an object rather than a list.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
