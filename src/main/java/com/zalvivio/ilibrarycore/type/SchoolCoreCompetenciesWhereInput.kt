/*
 * Builds a GraphQL where-filter for school core competency records and serializes it for an Apollo
 * request. Each property wraps a comparison or nested filter in Input, and the marshaller writes
 * only the fields that were set, so unset fields are left out of the request. Nested filters and
 * the _and, _or and _not combinators call their own marshallers, so one object can describe a tree
 * of conditions.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class SchoolCoreCompetenciesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_subject_id: Input<UUIDComparisonInput> = Input.absent(),
  val competency_code: Input<IntComparisonInput> = Input.absent(),
  val competency_name: Input<StringComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_subject_id_data: Input<SchoolSubjectsWhereInput> = Input.absent(),
  val school_core_base_competencies_school_core_comptencies_id_list: Input<SchoolCoreBaseCompetenciesWhereInput>
      = Input.absent(),
  val _and: Input<List<SchoolCoreCompetenciesWhereInput?>?> = Input.absent(),
  val _or: Input<List<SchoolCoreCompetenciesWhereInput?>?> = Input.absent(),
  val _not: Input<SchoolCoreCompetenciesWhereInput> = Input.absent()
) : InputType {
  /**
   * Fields are written in declaration order. A field set to null is still defined, so it is sent
   * as an explicit null rather than left out.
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
    if (school_subject_id.defined) {
      writer.writeObject("school_subject_id", school_subject_id.value?.marshaller())
    }
    if (competency_code.defined) {
      writer.writeObject("competency_code", competency_code.value?.marshaller())
    }
    if (competency_name.defined) {
      writer.writeObject("competency_name", competency_name.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (school_subject_id_data.defined) {
      writer.writeObject("school_subject_id_data", school_subject_id_data.value?.marshaller())
    }
    // The key string matches the property name as it stands; renaming one without the other would
    // change the field name that is sent.
    if (school_core_base_competencies_school_core_comptencies_id_list.defined) {
      writer.writeObject("school_core_base_competencies_school_core_comptencies_id_list",
          school_core_base_competencies_school_core_comptencies_id_list.value?.marshaller())
    }
    // Each list element is marshalled on its own. For listOf(a, null), two entries are written,
    // the second as null. A null list writes a null value under the key instead of skipping it.
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    // _not holds one nested filter rather than a list, so it uses writeObject.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
