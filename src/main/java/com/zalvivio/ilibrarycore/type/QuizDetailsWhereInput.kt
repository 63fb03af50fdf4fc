/*
 * Turns a set of optional filter conditions on quiz detail records into a GraphQL input object
 * through Apollo's marshaller. Every argument defaults to Input.absent(), and the marshaller
 * writes only the fields whose Input is defined. A defined null therefore still reaches the writer
 * as null. Nested filters and the _and/_or/_not combinators write themselves through their own
 * marshallers, so a filter can nest inside itself.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class QuizDetailsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
  val question_id: Input<UUIDComparisonInput> = Input.absent(),
  val number: Input<IntComparisonInput> = Input.absent(),
  val question_id_data: Input<QuestionsWhereInput> = Input.absent(),
  val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
  val quiz_detail_types_quiz_detail_id_list: Input<QuizDetailTypesWhereInput> = Input.absent(),
  val _and: Input<List<QuizDetailsWhereInput>> = Input.absent(),
  val _or: Input<List<QuizDetailsWhereInput>> = Input.absent(),
  val _not: Input<QuizDetailsWhereInput> = Input.absent()
) : InputType {
  /**
   * Returns a lambda, so no fields are written until Apollo calls it with a writer.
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
    if (quiz_id.defined) {
      writer.writeObject("quiz_id", quiz_id.value?.marshaller())
    }
    if (question_id.defined) {
      writer.writeObject("question_id", question_id.value?.marshaller())
    }
    if (number.defined) {
      writer.writeObject("number", number.value?.marshaller())
    }
    if (question_id_data.defined) {
      writer.writeObject("question_id_data", question_id_data.value?.marshaller())
    }
    if (quiz_id_data.defined) {
      writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
    }
    if (quiz_detail_types_quiz_detail_id_list.defined) {
      writer.writeObject(
        "quiz_detail_types_quiz_detail_id_list",
        quiz_detail_types_quiz_detail_id_list.value?.marshaller()
      )
    }
    if (_and.defined) {
      // A defined null list goes to writeList as null; otherwise each element is written in list
      // order through its own marshaller.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            // Java callers may still pass null elements
            listItemWriter.writeObject((item as QuizDetailsWhereInput?)?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            // Same per-element handling as _and, including null elements.
            listItemWriter.writeObject((item as QuizDetailsWhereInput?)?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // Takes a single nested filter, not a list, unlike _and and _or.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
