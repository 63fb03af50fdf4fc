/*
 * Builds a GraphQL filter object for school semesters that Apollo serializes into query variables.
 * Each property is an Input wrapper, and the marshaller writes a key only when that wrapper is
 * defined. Absent fields are therefore left out entirely, while a defined null is sent as an
 * explicit null. Nested comparison inputs and related-entity filters serialize through their own
 * marshallers, and _and, _or and _not recurse into this same type to combine conditions.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so a caller that sets only is_active produces an
 * object with just the is_active key.
 */
data class SchoolSemestersWhereInput(
  val id: Input<UUIDComparisonInput?> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val school_year_academic_id: Input<UUIDComparisonInput?> = Input.absent(),
  val semester: Input<StringComparisonInput?> = Input.absent(),
  val start_date: Input<DateTimeComparisonInput?> = Input.absent(),
  val end_date: Input<DateTimeComparisonInput?> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val is_active: Input<BooleanComparisonInput?> = Input.absent(),
  val school_year_academic_id_data: Input<SchoolYearAcademicsWhereInput?> = Input.absent(),
  val school_subject_schedules_school_semester_id_list:
      Input<SchoolSubjectSchedulesWhereInput?> = Input.absent(),
  val _and: Input<List<SchoolSemestersWhereInput?>?> = Input.absent(),
  val _or: Input<List<SchoolSemestersWhereInput?>?> = Input.absent(),
  val _not: Input<SchoolSemestersWhereInput?> = Input.absent()
) : InputType {
  /**
   * Keys are written in declaration order, and each one is guarded by its own defined check.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // If the wrapper is defined but holds null, the safe call passes null, so the writer emits
      // id as null rather than skipping it.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (school_year_academic_id.defined) {
      writer.writeObject("school_year_academic_id", school_year_academic_id.value?.marshaller())
    }
    if (semester.defined) {
      writer.writeObject("semester", semester.value?.marshaller())
    }
    if (start_date.defined) {
      writer.writeObject("start_date", start_date.value?.marshaller())
    }
    if (end_date.defined) {
      writer.writeObject("end_date", end_date.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    // Relation filters nest a full where-object of the related type under the relation's key.
    if (school_year_academic_id_data.defined) {
      writer.writeObject("school_year_academic_id_data",
          school_year_academic_id_data.value?.marshaller())
    }
    if (school_subject_schedules_school_semester_id_list.defined) {
      writer.writeObject("school_subject_schedules_school_semester_id_list",
          school_subject_schedules_school_semester_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // A null list passes null instead of a ListWriter. Otherwise each element goes through its
      // own marshaller, and null elements become null items, so an _and of two filters yields a
      // two-item array.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    // Unlike _and and _or, _not wraps a single nested filter rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
