/*
 * Builds a filter for quiz answers as a GraphQL input object and serializes it through Apollo's
 * marshaller. Each constructor field wraps a comparison filter or a nested filter in Input, and
 * the marshaller visits them in a fixed order, writing only the ones marked defined. The _and, _or
 * and _not fields hold further QuizAnswersWhereInput values, so writing them recurses into their
 * own marshaller calls. The *_data fields hand off to the marshallers of other WhereInput types.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a bare QuizAnswersWhereInput() marshals to an object
 * with no fields.
 */
data class QuizAnswersWhereInput(
        val id: Input<UUIDComparisonInput> = Input.absent(),
        val created_at: Input<DateTimeComparisonInput> = Input.absent(),
        val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
        val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
        val answer_id: Input<UUIDComparisonInput> = Input.absent(),
        val user_id: Input<UUIDComparisonInput> = Input.absent(),
        val question_id: Input<UUIDComparisonInput> = Input.absent(),
        val attempt: Input<IntComparisonInput> = Input.absent(),
        val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
        val answer_id_data: Input<QuizMultipleChoicesWhereInput> = Input.absent(),
        val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
        val user_id_data: Input<UsersWhereInput> = Input.absent(),
        val question_id_data: Input<QuestionsWhereInput> = Input.absent(),
        val _and: Input<List<QuizAnswersWhereInput?>> = Input.absent(),
        val _or: Input<List<QuizAnswersWhereInput?>> = Input.absent(),
        val _not: Input<QuizAnswersWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (id.defined) {
      writer.writeObject("id" , id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at" , created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at" , updated_at.value?.marshaller())
    }
    if (quiz_id.defined) {
      writer.writeObject("quiz_id" , quiz_id.value?.marshaller())
    }
    if (answer_id.defined) {
      writer.writeObject("answer_id" , answer_id.value?.marshaller())
    }
    if (user_id.defined) {
      writer.writeObject("user_id" , user_id.value?.marshaller())
    }
    if (question_id.defined) {
      writer.writeObject("question_id" , question_id.value?.marshaller())
    }
    if (attempt.defined) {
      writer.writeObject("attempt" , attempt.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at" , deleted_at.value?.marshaller())
    }
    if (answer_id_data.defined) {
      writer.writeObject("answer_id_data" , answer_id_data.value?.marshaller())
    }
    if (quiz_id_data.defined) {
      writer.writeObject("quiz_id_data" , quiz_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data" , user_id_data.value?.marshaller())
    }
    if (question_id_data.defined) {
      writer.writeObject("question_id_data" , question_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A non-null list is wrapped in a ListWriter that writes its elements in order. A null list
      // passes null to writeList in place of a writer.
      writer.writeList("_and" , _and.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
        for (_item in value) {
          // Null elements are passed on as null, so a list such as [a, null] keeps both positions.
          listItemWriter.writeObject(_item?.marshaller())
        }
      } })
    }
    if (_or.defined) {
      writer.writeList("_or" , _or.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
        for (_item in value) {
          listItemWriter.writeObject(_item?.marshaller())
        }
      } })
    }
    // _not holds a single nested filter, so it is written as one object rather than a list.
    if (_not.defined) {
      writer.writeObject("_not" , _not.value?.marshaller())
    }
  }
}
