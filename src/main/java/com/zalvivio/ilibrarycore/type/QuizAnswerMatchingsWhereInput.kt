/*
 * Builds a filter over quiz answer matchings for a GraphQL request and turns it into input fields.
 * Each criterion is an Apollo Input that stays absent unless the caller sets it. The marshaller
 * visits the criteria in declaration order and emits only the defined ones. Related questions,
 * quizzes and users are filtered through nested where-inputs. The _and, _or and _not criteria nest
 * this same type, so the filter is a tree that marshals itself recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Sixteen criteria, all defaulting to Input.absent(), so a bare constructor call yields a filter
 * that writes no fields at all.
 */
class QuizAnswerMatchingsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
  val question_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val answer: Input<JSONComparisonInput> = Input.absent(),
  val points: Input<IntComparisonInput> = Input.absent(),
  val attempt: Input<IntComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val question_id_data: Input<QuestionsWhereInput> = Input.absent(),
  val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<QuizAnswerMatchingsWhereInput?>> = Input.absent(),
  val _or: Input<List<QuizAnswerMatchingsWhereInput?>> = Input.absent(),
  val _not: Input<QuizAnswerMatchingsWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    // The returned marshaller reads the properties only when it runs, and all of them are vals, so
    // the same output comes back on every call.
    return InputFieldMarshaller.invoke { writer ->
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
      if (user_id.defined) {
        writer.writeObject("user_id", user_id.value?.marshaller())
      }
      if (answer.defined) {
        writer.writeObject("answer", answer.value?.marshaller())
      }
      if (points.defined) {
        writer.writeObject("points", points.value?.marshaller())
      }
      if (attempt.defined) {
        writer.writeObject("attempt", attempt.value?.marshaller())
      }
      if (deleted_at.defined) {
        writer.writeObject("deleted_at", deleted_at.value?.marshaller())
      }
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
        // Each list element goes to the item writer in list order, through the element's own
        // marshaller. A null element passes a null marshaller, and a null list passes a null
        // ListWriter in place of a list.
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
      // The negated filter is marshalled recursively, so a chain such as _not of _not nests one
      // level deeper on each step.
      if (_not.defined) {
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }

  /**
   * A quick reference check comes first, then all sixteen Input wrappers are compared pairwise.
   * This means equality depends on how Input compares a defined value with an absent one.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuizAnswerMatchingsWhereInput) return false
    return id == other.id &&
        created_at == other.created_at &&
        updated_at == other.updated_at &&
        quiz_id == other.quiz_id &&
        question_id == other.question_id &&
        user_id == other.user_id &&
        answer == other.answer &&
        points == other.points &&
        attempt == other.attempt &&
        deleted_at == other.deleted_at &&
        question_id_data == other.question_id_data &&
        quiz_id_data == other.quiz_id_data &&
        user_id_data == other.user_id_data &&
        _and == other._and &&
        _or == other._or &&
        _not == other._not
  }

  override fun hashCode(): Int {
    // This folds the hashes in the same order that equals compares the fields, with multiplier 31.
    // For example, if id hashes to 1 and created_at to 2, the result is 33 after the next line.
    // Int overflow wraps silently.
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + quiz_id.hashCode()
    result = 31 * result + question_id.hashCode()
    result = 31 * result + user_id.hashCode()
    result = 31 * result + answer.hashCode()
    result = 31 * result + points.hashCode()
    result = 31 * result + attempt.hashCode()
    result = 31 * result + deleted_at.hashCode()
    result = 31 * result + question_id_data.hashCode()
    result = 31 * result + quiz_id_data.hashCode()
    result = 31 * result + user_id_data.hashCode()
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    return result
  }

  /**
   * Every criterion is printed, absent ones included, each in the text form its Input gives.
   */
  override fun toString(): String =
      "QuizAnswerMatchingsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, quiz_id=$quiz_id, question_id=$question_id, user_id=$user_id, answer=$answer, points=$points, attempt=$attempt, deleted_at=$deleted_at, question_id_data=$question_id_data, quiz_id_data=$quiz_id_data, user_id_data=$user_id_data, _and=$_and, _or=$_or, _not=$_not)"
}
