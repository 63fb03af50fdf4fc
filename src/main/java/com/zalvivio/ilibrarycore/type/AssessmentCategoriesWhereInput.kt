/*
 * Describes a filter on assessment categories and turns it into GraphQL input through Apollo's
 * InputFieldMarshaller. Each field is wrapped in Input, and marshaller() writes only the fields
 * marked defined, so absent ones leave no key. Nested comparison inputs and the recursive _and,
 * _or and _not filters each write through their own marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class AssessmentCategoriesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val category_name: Input<StringComparisonInput> = Input.absent(),
  val composition: Input<IntComparisonInput> = Input.absent(),
  val assessments_category_id_list: Input<AssessmentsWhereInput> = Input.absent(),
  val _and: Input<List<AssessmentCategoriesWhereInput>> = Input.absent(),
  val _or: Input<List<AssessmentCategoriesWhereInput>> = Input.absent(),
  val _not: Input<AssessmentCategoriesWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input holding null gives value?.marshaller() null, which writes an explicit null
      // for the key.
      writer.writeObject("id", id.value?.marshaller())
    }

    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }

    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }

    if (category_name.defined) {
      writer.writeObject("category_name", category_name.value?.marshaller())
    }

    if (composition.defined) {
      writer.writeObject("composition", composition.value?.marshaller())
    }

    // Filters through related assessments, delegating to AssessmentsWhereInput's marshaller.
    if (assessments_category_id_list.defined) {
      writer.writeObject("assessments_category_id_list",
          assessments_category_id_list.value?.marshaller())
    }

    if (_and.defined) {
      // Each element writes through its own marshaller, so nested filters recurse to any depth; a
      // defined null list writes null.
      writer.writeList("_and", _and.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } } } )
    }

    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } } } )
    }

    // Takes one filter, not a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
