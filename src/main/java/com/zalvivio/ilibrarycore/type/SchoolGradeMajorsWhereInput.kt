/*
 * Holds a filter for school grade majors and turns it into GraphQL input fields. Each property
 * wraps a comparison filter or a nested filter in an Input. The marshaller writes only the
 * properties whose Input is defined, so absent ones are left out of the request. The _and, _or and
 * _not properties hold more instances of this same type, so callers can build nested boolean
 * filters that marshal recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to absent, so an instance built with no arguments marshals to an empty
 * object.
 */
data class SchoolGradeMajorsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val major_name: Input<StringComparisonInput> = Input.absent(),
  val description: Input<StringComparisonInput> = Input.absent(),
  val is_default: Input<BooleanComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val school_grades_school_grade_major_id_list: Input<SchoolGradesWhereInput> = Input.absent(),
  val _and: Input<List<SchoolGradeMajorsWhereInput>> = Input.absent(),
  val _or: Input<List<SchoolGradeMajorsWhereInput>> = Input.absent(),
  val _not: Input<SchoolGradeMajorsWhereInput> = Input.absent()
) : InputType {
  /**
   * A property that is defined but holds null is still written, with a null marshaller, while an
   * absent property writes nothing at all.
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

    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }

    if (major_name.defined) {
      writer.writeObject("major_name", major_name.value?.marshaller())
    }

    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }

    if (is_default.defined) {
      writer.writeObject("is_default", is_default.value?.marshaller())
    }

    if (school_id_data.defined) {
      // Unlike the comparison fields above, this one writes a whole nested filter on the related
      // schools.
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }

    if (school_grades_school_grade_major_id_list.defined) {
      writer.writeObject("school_grades_school_grade_major_id_list",
          school_grades_school_grade_major_id_list.value?.marshaller())
    }

    if (_and.defined) {
      // A null list is passed on as a null ListWriter; otherwise each element writes its own
      // marshaller, and a null element is written as null.
      writer.writeList("_and", _and.value?.let { __value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          __value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }

    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { __value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          __value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }

    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
