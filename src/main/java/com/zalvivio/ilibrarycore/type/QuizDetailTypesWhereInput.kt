/*
 * Builds a GraphQL filter for quiz detail type records from per-field comparison inputs,
 * related-record filters and logical combinators. The marshaller writes only fields whose Input is
 * defined, so absent fields are left out of the request. The _and, _or and _not fields hold
 * further instances of this same type, letting callers build nested boolean filter trees.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a default instance marshals to an empty object.
 */
data class QuizDetailTypesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_type: Input<IntComparisonInput> = Input.absent(),
  val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
  val quiz_detail_id: Input<UUIDComparisonInput> = Input.absent(),
  val quiz_detail_id_data: Input<QuizDetailsWhereInput> = Input.absent(),
  val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
  val _and: Input<List<QuizDetailTypesWhereInput>> = Input.absent(),
  val _or: Input<List<QuizDetailTypesWhereInput>> = Input.absent(),
  val _not: Input<QuizDetailTypesWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // If a field is defined but holds null, value?.marshaller() passes null, so the key is still
      // written with no nested object.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (quiz_type.defined) {
      writer.writeObject("quiz_type", quiz_type.value?.marshaller())
    }
    if (quiz_id.defined) {
      writer.writeObject("quiz_id", quiz_id.value?.marshaller())
    }
    if (quiz_detail_id.defined) {
      writer.writeObject("quiz_detail_id", quiz_detail_id.value?.marshaller())
    }
    if (quiz_detail_id_data.defined) {
      // These two fields filter on related records through their own where-input types rather than
      // on a scalar comparison.
      writer.writeObject("quiz_detail_id_data", quiz_detail_id_data.value?.marshaller())
    }
    if (quiz_id_data.defined) {
      writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each element is marshalled through its own marshaller when the writer calls write, so
      // nesting goes as deep as the caller's tree.
      writer.writeList("_and", _and.value?.let { value ->
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        }
      })
    }
    if (_not.defined) {
      // Unlike _and and _or, _not takes one nested filter rather than a list.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
