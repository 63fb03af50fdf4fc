/*
 * Builds a GraphQL filter for student family records, where each field holds an optional
 * comparison input and _and, _or and _not hold further filters of this same type. Together they
 * form a tree of conditions. When the request is sent, the marshaller walks that tree and writes
 * each defined field, recursing through each nested input's own marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter input for student family records. Only fields that are defined are written by [marshaller].
 */
data class StudentFamiliesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val name: Input<StringComparisonInput> = Input.absent(),
  val birth_year: Input<IntComparisonInput> = Input.absent(),
  val grade_level: Input<StringComparisonInput> = Input.absent(),
  val profession: Input<StringComparisonInput> = Input.absent(),
  val income: Input<StringComparisonInput> = Input.absent(),
  val nik: Input<StringComparisonInput> = Input.absent(),
  val family_name: Input<StringComparisonInput> = Input.absent(),
  val student_id: Input<UUIDComparisonInput> = Input.absent(),
  val student_id_data: Input<StudentsWhereInput> = Input.absent(),
  val _and: Input<List<StudentFamiliesWhereInput?>> = Input.absent(),
  val _or: Input<List<StudentFamiliesWhereInput?>> = Input.absent(),
  val _not: Input<StudentFamiliesWhereInput> = Input.absent()
) : InputType {
  /**
   * Each check is on defined, not on the value, so a defined Input holding null is still written,
   * passing null to writeObject.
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
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (birth_year.defined) {
      writer.writeObject("birth_year", birth_year.value?.marshaller())
    }
    if (grade_level.defined) {
      writer.writeObject("grade_level", grade_level.value?.marshaller())
    }
    if (profession.defined) {
      writer.writeObject("profession", profession.value?.marshaller())
    }
    if (income.defined) {
      writer.writeObject("income", income.value?.marshaller())
    }
    if (nik.defined) {
      writer.writeObject("nik", nik.value?.marshaller())
    }
    if (family_name.defined) {
      writer.writeObject("family_name", family_name.value?.marshaller())
    }
    if (student_id.defined) {
      writer.writeObject("student_id", student_id.value?.marshaller())
    }
    if (student_id_data.defined) {
      // This nests a StudentsWhereInput rather than a comparison input, and its own marshaller
      // writes the inner fields.
      writer.writeObject("student_id_data", student_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A null list gives a null ListWriter, so the key is written with no items. Each item is
      // passed through its own marshaller, and a null item passes null to writeObject.
      writer.writeList("_and", _and.value?.let { _and -> InputFieldWriter.ListWriter { listItemWriter ->
          _and.forEach { _and_item ->
            listItemWriter.writeObject(_and_item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      // Works like _and, and each item recurses through its own marshaller, so deeper nested
      // filters are written before the list finishes.
      writer.writeList("_or", _or.value?.let { _or -> InputFieldWriter.ListWriter { listItemWriter ->
          _or.forEach { _or_item ->
            listItemWriter.writeObject(_or_item?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // Unlike _and and _or, _not holds one filter, so it is written as a single nested object.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
