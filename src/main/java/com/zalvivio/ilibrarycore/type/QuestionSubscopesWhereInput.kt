/*
 * Describes a filter on question subscopes and writes it out as GraphQL input through Apollo's
 * marshalling. Each property wraps its condition in an Input, and the marshaller writes a field
 * only when that Input is defined, so unset properties are left out of the request. Nested filters
 * and the _and, _or and _not combinators write themselves through their own marshallers, so a tree
 * of conditions is written recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a bare instance writes an empty object.
 */
data class QuestionSubscopesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val scope_id: Input<UUIDComparisonInput> = Input.absent(),
  val sub_scope_name: Input<StringComparisonInput> = Input.absent(),
  val description: Input<StringComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val reference_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val scope_id_data: Input<QuestionScopesWhereInput> = Input.absent(),
  val questions_sub_scope_id_list: Input<QuestionsWhereInput> = Input.absent(),
  val _and: Input<List<QuestionSubscopesWhereInput?>> = Input.absent(),
  val _or: Input<List<QuestionSubscopesWhereInput?>> = Input.absent(),
  val _not: Input<QuestionSubscopesWhereInput> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input holding null gives a null marshaller here, so the field is written as an
      // explicit null rather than left out.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (scope_id.defined) {
      writer.writeObject("scope_id", scope_id.value?.marshaller())
    }
    if (sub_scope_name.defined) {
      writer.writeObject("sub_scope_name", sub_scope_name.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (reference_id.defined) {
      writer.writeObject("reference_id", reference_id.value?.marshaller())
    }
    // These three fields filter by the related school, scope or questions and delegate to those
    // types' own where-inputs.
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (scope_id_data.defined) {
      writer.writeObject("scope_id_data", scope_id_data.value?.marshaller())
    }
    if (questions_sub_scope_id_list.defined) {
      writer.writeObject("questions_sub_scope_id_list", questions_sub_scope_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // Items are written in list order, and a null item is written as a null entry; for example,
      // _and = Input.optional(listOf(a, null)) writes two entries.
      writer.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    // The _not field holds a single nested filter, not a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
