/*
 * Builds a GraphQL filter object for quiz results and serialises it through Apollo's input
 * marshalling. Each field wraps a comparison or nested filter in Input, which separates "not
 * given" from a given value. The marshaller checks every wrapper and writes only the defined ones,
 * so each key in the output is one the caller chose. The _and, _or and _not fields hold instances
 * of this same class, which lets filters nest.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(). A filter built with only quiz_id set therefore marshals
 * to a single "quiz_id" entry, and an instance with no arguments writes an empty object.
 */
data class QuizResultsWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    val user_id: Input<UUIDComparisonInput> = Input.absent(),
    val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
    val correct_answer_old: Input<IntComparisonInput> = Input.absent(),
    val wrong_answer_old: Input<IntComparisonInput> = Input.absent(),
    val skip_answer_old: Input<IntComparisonInput> = Input.absent(),
    val attempt: Input<IntComparisonInput> = Input.absent(),
    val points: Input<IntComparisonInput> = Input.absent(),
    val correct_answer: Input<JSONComparisonInput> = Input.absent(),
    val wrong_answer: Input<JSONComparisonInput> = Input.absent(),
    val skip_answer: Input<JSONComparisonInput> = Input.absent(),
    val user_id_data: Input<UsersWhereInput> = Input.absent(),
    val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
    val _and: Input<List<QuizResultsWhereInput>> = Input.absent(),
    val _or: Input<List<QuizResultsWhereInput>> = Input.absent(),
    val _not: Input<QuizResultsWhereInput> = Input.absent()
) : InputType {
  /**
   * Fields are written in declaration order, and the defined check keeps absent ones from
   * producing a key. A field that is defined but holds null passes null to the writer in place of
   * a nested marshaller.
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
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (quiz_id.defined) {
      writer.writeObject("quiz_id", quiz_id.value?.marshaller())
    }
    if (correct_answer_old.defined) {
      writer.writeObject("correct_answer_old", correct_answer_old.value?.marshaller())
    }
    if (wrong_answer_old.defined) {
      writer.writeObject("wrong_answer_old", wrong_answer_old.value?.marshaller())
    }
    if (skip_answer_old.defined) {
      writer.writeObject("skip_answer_old", skip_answer_old.value?.marshaller())
    }
    if (attempt.defined) {
      writer.writeObject("attempt", attempt.value?.marshaller())
    }
    if (points.defined) {
      writer.writeObject("points", points.value?.marshaller())
    }
    if (correct_answer.defined) {
      writer.writeObject("correct_answer", correct_answer.value?.marshaller())
    }
    if (wrong_answer.defined) {
      writer.writeObject("wrong_answer", wrong_answer.value?.marshaller())
    }
    if (skip_answer.defined) {
      writer.writeObject("skip_answer", skip_answer.value?.marshaller())
    }
    if (user_id_data.defined) {
      // user_id_data and quiz_id_data hold whole filters of other types, not comparisons, and hand
      // their output to those types' own marshallers.
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (quiz_id_data.defined) {
      writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // If the list itself is null, ?.let makes the ListWriter null too. Otherwise each element is
      // written in order as one object.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // _not holds one nested filter, not a list, so its marshaller runs these same defined checks
    // one level deeper.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
