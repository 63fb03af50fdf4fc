/*
 * Describes a filter on school semester programs and writes it as a GraphQL input object through
 * Apollo's marshaller. Every property is an Input wrapper, so each key has three states: absent,
 * present with null, or present with a value. Scalar comparisons and related-record filters hand
 * off to their own marshallers, while _and, _or and _not recurse into this same type, so
 * conditions can nest to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter conditions for school semester programs; only defined fields are written out.
 */
data class SchoolSemesterProgramsWhereInput(
  val id: Input<UUIDComparisonInput?> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val teacher_id: Input<UUIDComparisonInput?> = Input.absent(),
  val duration_by_week: Input<IntComparisonInput?> = Input.absent(),
  val school_subject_id: Input<UUIDComparisonInput?> = Input.absent(),
  val teacher_id_data: Input<UsersWhereInput?> = Input.absent(),
  val school_semester_program_details_school_semester_program_id_list:
      Input<SchoolSemesterProgramDetailsWhereInput?> = Input.absent(),
  val school_subject_id_data: Input<SchoolSubjectsWhereInput?> = Input.absent(),
  val _and: Input<List<SchoolSemesterProgramsWhereInput?>?> = Input.absent(),
  val _or: Input<List<SchoolSemesterProgramsWhereInput?>?> = Input.absent(),
  val _not: Input<SchoolSemesterProgramsWhereInput?> = Input.absent()
) : InputType {
  /**
   * Fields are read only when Apollo invokes this lambda with a writer, and keys are emitted in
   * the order listed here.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined null reaches writeObject through the safe call, so the key is sent with an
      // explicit null instead of being dropped.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (teacher_id.defined) {
      writer.writeObject("teacher_id", teacher_id.value?.marshaller())
    }
    if (duration_by_week.defined) {
      writer.writeObject("duration_by_week", duration_by_week.value?.marshaller())
    }
    if (school_subject_id.defined) {
      writer.writeObject("school_subject_id", school_subject_id.value?.marshaller())
    }
    if (teacher_id_data.defined) {
      writer.writeObject("teacher_id_data", teacher_id_data.value?.marshaller())
    }
    if (school_semester_program_details_school_semester_program_id_list.defined) {
      writer.writeObject("school_semester_program_details_school_semester_program_id_list",
          school_semester_program_details_school_semester_program_id_list.value?.marshaller())
    }
    if (school_subject_id_data.defined) {
      writer.writeObject("school_subject_id_data", school_subject_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A null list is passed to writeList as null; otherwise each element is written in order
      // through its own marshaller, and null elements are written as null objects.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      // Built the same way as _and, element by element in list order.
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    // _not holds a single nested filter rather than a list, so it uses writeObject.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
