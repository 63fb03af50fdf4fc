/*
 * Describes a quiz-reference filter as GraphQL input and writes it out through Apollo's input
 * field writer. Each property wraps a comparison or nested filter in an Input. The marshaller
 * writes only the defined ones and hands nested values to their own marshallers. The _and, _or and
 * _not fields hold this same type, so filters nest recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to absent, so a fresh instance writes no fields at all.
 */
data class QuizReferencesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_id: Input<UUIDComparisonInput> = Input.absent(),
  val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
  val catalog_id_data: Input<CatalogsMccpWhereInput> = Input.absent(),
  val _and: Input<List<QuizReferencesWhereInput>> = Input.absent(),
  val _or: Input<List<QuizReferencesWhereInput>> = Input.absent(),
  val _not: Input<QuizReferencesWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // An absent field is skipped entirely, while a defined field holding null is still written
      // with a null marshaller, giving an explicit null.
      if (id.defined) {
        writer.writeObject("id", id.value?.marshaller())
      }

      if (created_at.defined) {
        writer.writeObject("created_at", created_at.value?.marshaller())
      }

      if (updated_at.defined) {
        writer.writeObject("updated_at", updated_at.value?.marshaller())
      }

      if (quiz_id.defined) {
        writer.writeObject("quiz_id", quiz_id.value?.marshaller())
      }

      if (catalog_id.defined) {
        writer.writeObject("catalog_id", catalog_id.value?.marshaller())
      }

      if (quiz_id_data.defined) {
        writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
      }

      if (catalog_id_data.defined) {
        writer.writeObject("catalog_id_data", catalog_id_data.value?.marshaller())
      }

      if (_and.defined) {
        // A null list is written as null; otherwise elements are written in order.
        writer.writeList("_and", _and.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach {
              // A null element becomes a null entry rather than being dropped, so list length is
              // kept.
              listItemWriter.writeObject(it?.marshaller())
            }
          }
        })
      }

      if (_or.defined) {
        writer.writeList("_or", _or.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach {
              listItemWriter.writeObject(it?.marshaller())
            }
          }
        })
      }

      if (_not.defined) {
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }
}
