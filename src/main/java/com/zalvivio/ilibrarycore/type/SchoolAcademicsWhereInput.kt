/*
 * Builds a filter for school academic records, where each field holds a comparison or a nested
 * filter, and turns it into GraphQL input by writing only the fields that were set. The marshaller
 * writes the fields in declaration order. Nested filters and the _and, _or and _not groups recurse
 * through their own marshallers.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so an instance built with no arguments marshals to an
 * empty object.
 */
data class SchoolAcademicsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_grade_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_year_academic_id: Input<UUIDComparisonInput> = Input.absent(),
  val is_active: Input<BooleanComparisonInput> = Input.absent(),
  val school_grade_id_data: Input<SchoolGradesWhereInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val school_year_academic_id_data: Input<SchoolYearAcademicsWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<SchoolAcademicsWhereInput>> = Input.absent(),
  val _or: Input<List<SchoolAcademicsWhereInput>> = Input.absent(),
  val _not: Input<SchoolAcademicsWhereInput> = Input.absent()
) : InputType {
  /**
   * The lambda reads the fields only when the writer invokes it, not when marshaller() is called.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // The defined check separates "not set" from "set to null": an absent field is left out,
      // while a defined field holding null still calls writeObject with null.
      writer.writeObject("id", id.value?.marshaller())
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
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (school_grade_id.defined) {
      writer.writeObject("school_grade_id", school_grade_id.value?.marshaller())
    }
    if (school_year_academic_id.defined) {
      writer.writeObject("school_year_academic_id", school_year_academic_id.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    if (school_grade_id_data.defined) {
      // A relation filter such as school_grade_id_data is written through its own marshaller, so
      // it may nest further filters.
      writer.writeObject("school_grade_id_data", school_grade_id_data.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (school_year_academic_id_data.defined) {
      writer.writeObject("school_year_academic_id_data", school_year_academic_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element is written through its own marshaller, so nesting can go to any depth.
      // An empty list writes an empty list, and a defined null list passes null to writeList.
      writer.writeList("_and", _and.value?.let { inputarray -> InputFieldWriter.ListWriter { listItemWriter -> inputarray.forEach { listItemWriter.writeObject(it.marshaller()) } } })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { inputarray -> InputFieldWriter.ListWriter { listItemWriter -> inputarray.forEach { listItemWriter.writeObject(it.marshaller()) } } })
    }
    if (_not.defined) {
      // _not holds a single filter rather than a list, so it goes through writeObject.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
