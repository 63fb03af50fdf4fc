/*
 * Builds a GraphQL filter over quiz essay answers and serializes it through Apollo's input
 * marshalling. Each property holds a comparison input for one column, a nested where input for a
 * related record, or a combinator (_and, _or, _not) that recurses into this same type. The
 * marshaller visits the fields in declaration order and writes only those that are defined, so an
 * instance built with all defaults writes no fields at all.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so callers set only the filters they need; nested
 * filters compose by passing further instances of this class into _and, _or or _not.
 */
data class QuizEssayAnswersWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
  val question_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val answer: Input<StringComparisonInput> = Input.absent(),
  val points: Input<IntComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val attempt: Input<IntComparisonInput> = Input.absent(),
  val correct: Input<BooleanComparisonInput> = Input.absent(),
  val question_id_data: Input<QuestionsWhereInput> = Input.absent(),
  val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<QuizEssayAnswersWhereInput?>?> = Input.absent(),
  val _or: Input<List<QuizEssayAnswersWhereInput?>?> = Input.absent(),
  val _not: Input<QuizEssayAnswersWhereInput?> = Input.absent()
) : InputType {
  /**
   * The returned marshaller reads the properties each time it runs, and each nested input
   * contributes its own marshaller, so the whole filter tree is written recursively.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (id.defined) {
        // A field set with a null value counts as defined, so the key is written with a null
        // marshaller passed to the writer, while an absent field is skipped entirely.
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
      if (user_id.defined) {
        writer.writeObject("user_id", user_id.value?.marshaller())
      }
      if (answer.defined) {
        writer.writeObject("answer", answer.value?.marshaller())
      }
      if (points.defined) {
        writer.writeObject("points", points.value?.marshaller())
      }
      if (deleted_at.defined) {
        writer.writeObject("deleted_at", deleted_at.value?.marshaller())
      }
      if (attempt.defined) {
        writer.writeObject("attempt", attempt.value?.marshaller())
      }
      if (correct.defined) {
        writer.writeObject("correct", correct.value?.marshaller())
      }
      // The *_data fields filter by a related record's own where input rather than by a plain
      // column comparison.
      if (question_id_data.defined) {
        writer.writeObject("question_id_data", question_id_data.value?.marshaller())
      }
      if (quiz_id_data.defined) {
        writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
      }
      if (user_id_data.defined) {
        writer.writeObject("user_id_data", user_id_data.value?.marshaller())
      }
      if (_and.defined) {
        // A defined but null list gives writeList a null writer; within a list, null items are
        // passed on as null objects instead of being dropped.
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
      if (_not.defined) {
        writer.writeObject("_not", _not.value?.marshaller())
      }
  }
}
