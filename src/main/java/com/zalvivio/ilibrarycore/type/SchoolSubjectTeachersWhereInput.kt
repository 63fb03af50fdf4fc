/*
 * Builds a filter for querying school subject teacher records and turns it into GraphQL input
 * fields. Each property is an optional comparison or nested filter, and marshal writes only the
 * ones that were given, in declaration order. The _and, _or and _not fields hold this same type,
 * so filters can be combined recursively to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class SchoolSubjectTeachersWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_subject_id: Input<UUIDComparisonInput> = Input.absent(),
  val teacher_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_year_academic_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val school_subject_id_data: Input<SchoolSubjectsWhereInput> = Input.absent(),
  val school_year_academic_id_data: Input<SchoolYearAcademicsWhereInput> = Input.absent(),
  val teacher_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<SchoolSubjectTeachersWhereInput>> = Input.absent(),
  val _or: Input<List<SchoolSubjectTeachersWhereInput>> = Input.absent(),
  val _not: Input<SchoolSubjectTeachersWhereInput> = Input.absent()
) : InputType {
  /**
   * Returns a new marshaller on each call, and it reads the properties only when marshal runs.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // An absent field is skipped entirely, while a field set to null is still written with a
      // null marshaller, so its key appears with no value.
      if (id.defined) {
        writer.writeObject("id", id.value?.marshaller())
      }
      if (created_at.defined) {
        writer.writeObject("created_at", created_at.value?.marshaller())
      }
      if (updated_at.defined) {
        writer.writeObject("updated_at", updated_at.value?.marshaller())
      }
      if (school_subject_id.defined) {
        writer.writeObject("school_subject_id", school_subject_id.value?.marshaller())
      }
      if (teacher_id.defined) {
        writer.writeObject("teacher_id", teacher_id.value?.marshaller())
      }
      if (school_id.defined) {
        writer.writeObject("school_id", school_id.value?.marshaller())
      }
      if (school_year_academic_id.defined) {
        writer.writeObject("school_year_academic_id", school_year_academic_id.value?.marshaller())
      }
      // Fields ending in _data filter on the linked record itself by delegating to that type's own
      // marshaller, rather than comparing an id.
      if (school_id_data.defined) {
        writer.writeObject("school_id_data", school_id_data.value?.marshaller())
      }
      if (school_subject_id_data.defined) {
        writer.writeObject("school_subject_id_data", school_subject_id_data.value?.marshaller())
      }
      if (school_year_academic_id_data.defined) {
        writer.writeObject("school_year_academic_id_data",
            school_year_academic_id_data.value?.marshaller())
      }
      if (teacher_id_data.defined) {
        writer.writeObject("teacher_id_data", teacher_id_data.value?.marshaller())
      }
      if (_and.defined) {
        // Each element goes through its own marshaller, so nested conditions marshal recursively.
        // A null list writes null for the key, and an empty list writes an empty list.
        writer.writeList("_and", _and.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter -> list.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
      }
      if (_or.defined) {
        writer.writeList("_or", _or.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter -> list.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
      }
      if (_not.defined) {
        // _not holds one filter rather than a list, so it is written as a single nested object.
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }
}
