/*
 * Builds a filter for school schedule materials that an Apollo GraphQL client serializes as query
 * input. Each field is an Input wrapper, and the marshaller writes only fields marked defined, so
 * an absent field is left out of the request entirely. A defined field holding null still gets
 * written, with value?.marshaller() passing null through. Nested _and, _or and _not let filters
 * combine recursively, each child written by its own marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a default-constructed instance marshals to an empty
 * object.
 */
data class SchoolScheduleMaterialsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_subject_schedule_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_core_base_competency_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_core_base_competency_id_data: Input<SchoolCoreBaseCompetenciesWhereInput> =
      Input.absent(),
  val school_subject_schedule_id_data: Input<SchoolSubjectSchedulesWhereInput> = Input.absent(),
  val _and: Input<List<SchoolScheduleMaterialsWhereInput>> = Input.absent(),
  val _or: Input<List<SchoolScheduleMaterialsWhereInput>> = Input.absent(),
  val _not: Input<SchoolScheduleMaterialsWhereInput> = Input.absent()
) : InputType {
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
    if (school_subject_schedule_id.defined) {
      writer.writeObject("school_subject_schedule_id",
          school_subject_schedule_id.value?.marshaller())
    }
    if (school_core_base_competency_id.defined) {
      writer.writeObject("school_core_base_competency_id",
          school_core_base_competency_id.value?.marshaller())
    }
    // The _data fields hold nested where-inputs for the related records, so a filter can match on
    // the linked competency or subject schedule itself rather than only its id.
    if (school_core_base_competency_id_data.defined) {
      writer.writeObject("school_core_base_competency_id_data",
          school_core_base_competency_id_data.value?.marshaller())
    }
    if (school_subject_schedule_id_data.defined) {
      writer.writeObject("school_subject_schedule_id_data",
          school_subject_schedule_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // The let passes null straight to writeList when the list value is null; otherwise each
      // element is written with its own marshaller, and a null element is written as a null
      // object.
      writer.writeList("_and", _and.value?.let {
            InputFieldWriter.ListWriter { listItemWriter ->
              it.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
          })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let {
            InputFieldWriter.ListWriter { listItemWriter ->
              it.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
          })
    }
    // Unlike _and and _or, _not wraps a single filter rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
