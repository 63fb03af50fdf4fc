/*
 * Builds a GraphQL filter object for base competency records and serializes it through Apollo's
 * input marshalling. Each constructor parameter is one filter field wrapped in Input, so a caller
 * can tell apart three cases: leaving a field out, sending null, and sending a value. Scalar
 * columns take comparison inputs, while relation fields take the where-input of the related type.
 * The _and, _or and _not fields hold further instances of this same class, so filters can be
 * nested to any depth. The marshaller walks these fields and asks each defined one to write
 * itself.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so an instance built with no arguments writes no
 * fields at all. Callers set only the filters they need by using named arguments.
 */
data class SchoolCoreBaseCompetenciesWhereInput(
  val id: Input<UUIDComparisonInput?> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val school_core_comptencies_id: Input<UUIDComparisonInput?> = Input.absent(),
  val core_base_competency_code: Input<StringComparisonInput?> = Input.absent(),
  val core_base_competency_name: Input<StringComparisonInput?> = Input.absent(),
  val core_base_material: Input<StringComparisonInput?> = Input.absent(),
  val core_base_duration: Input<IntComparisonInput?> = Input.absent(),
  val core_base_learning_activity: Input<StringComparisonInput?> = Input.absent(),
  val core_base_assessment: Input<StringComparisonInput?> = Input.absent(),
  val core_base_learning_resources: Input<StringComparisonInput?> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val school_subject_id: Input<UUIDComparisonInput?> = Input.absent(),
  val school_core_comptencies_id_data: Input<SchoolCoreCompetenciesWhereInput?> = Input.absent(),
  val questions_school_core_base_competency_id_list: Input<QuestionsWhereInput?> = Input.absent(),
  val school_subject_id_data: Input<SchoolSubjectsWhereInput?> = Input.absent(),
  val school_schedule_materials_school_core_base_competency_id_list: Input<SchoolScheduleMaterialsWhereInput?> = Input.absent(),
  val _and: Input<List<SchoolCoreBaseCompetenciesWhereInput?>?> = Input.absent(),
  val _or: Input<List<SchoolCoreBaseCompetenciesWhereInput?>?> = Input.absent(),
  val _not: Input<SchoolCoreBaseCompetenciesWhereInput?> = Input.absent()
) : InputType {
  // The returned marshaller is a lambda, and it does no work until Apollo invokes it with a
  // writer. Fields are then written in declaration order, and each one is checked separately.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // The defined check leaves absent fields out of the output. A field that is defined but
      // holds null passes a null marshaller instead, so it is sent as an explicit null rather than
      // dropped.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (school_core_comptencies_id.defined) {
      writer.writeObject("school_core_comptencies_id", school_core_comptencies_id.value?.marshaller())
    }
    if (core_base_competency_code.defined) {
      writer.writeObject("core_base_competency_code", core_base_competency_code.value?.marshaller())
    }
    if (core_base_competency_name.defined) {
      writer.writeObject("core_base_competency_name", core_base_competency_name.value?.marshaller())
    }
    if (core_base_material.defined) {
      writer.writeObject("core_base_material", core_base_material.value?.marshaller())
    }
    if (core_base_duration.defined) {
      writer.writeObject("core_base_duration", core_base_duration.value?.marshaller())
    }
    if (core_base_learning_activity.defined) {
      writer.writeObject("core_base_learning_activity", core_base_learning_activity.value?.marshaller())
    }
    if (core_base_assessment.defined) {
      writer.writeObject("core_base_assessment", core_base_assessment.value?.marshaller())
    }
    if (core_base_learning_resources.defined) {
      writer.writeObject("core_base_learning_resources", core_base_learning_resources.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (school_subject_id.defined) {
      writer.writeObject("school_subject_id", school_subject_id.value?.marshaller())
    }
    // The relation filters below hand off to the marshaller of another where-input type, which
    // writes its own nested fields in turn.
    if (school_core_comptencies_id_data.defined) {
      writer.writeObject("school_core_comptencies_id_data",
          school_core_comptencies_id_data.value?.marshaller())
    }
    if (questions_school_core_base_competency_id_list.defined) {
      writer.writeObject("questions_school_core_base_competency_id_list",
          questions_school_core_base_competency_id_list.value?.marshaller())
    }
    if (school_subject_id_data.defined) {
      writer.writeObject("school_subject_id_data", school_subject_id_data.value?.marshaller())
    }
    if (school_schedule_materials_school_core_base_competency_id_list.defined) {
      writer.writeObject("school_schedule_materials_school_core_base_competency_id_list",
          school_schedule_materials_school_core_base_competency_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // When the Input holds a null list, let yields null and the whole field is written as null.
      // Otherwise the ListWriter writes one entry for each element in order. A null element still
      // adds an entry, with a null marshaller, so the list keeps its length.
      writer.writeList("_and", _and.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
              listItemWriter.writeObject(it?.marshaller())
          }
        }
        })
    }
    if (_or.defined) {
      // Written the same way as _and: a null list gives a null field, and each element, null or
      // not, gives one entry.
      writer.writeList("_or", _or.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
              listItemWriter.writeObject(it?.marshaller())
          }
        }
        })
    }
    if (_not.defined) {
      // A single nested instance of this class is negated. Its marshaller recurses only as deeply
      // as the caller nested the filters.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
