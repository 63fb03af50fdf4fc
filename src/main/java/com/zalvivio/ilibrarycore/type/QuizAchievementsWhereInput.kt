/*
 * Builds a filter object for quiz achievement records and serializes it through Apollo's input
 * marshalling. Every field is an Input wrapper that defaults to absent, and the marshaller writes
 * only the defined ones, so filters nobody set are left out of the request. Scalar columns take
 * comparison inputs, the _data fields filter on related records, and _and, _or and _not nest
 * further instances of this same type.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class QuizAchievementsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val subject_id: Input<UUIDComparisonInput> = Input.absent(),
  val correct_answer: Input<IntComparisonInput> = Input.absent(),
  val attempt: Input<IntComparisonInput> = Input.absent(),
  val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
  val subject_id_data: Input<SchoolSubjectsWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<QuizAchievementsWhereInput>> = Input.absent(),
  val _or: Input<List<QuizAchievementsWhereInput>> = Input.absent(),
  val _not: Input<QuizAchievementsWhereInput> = Input.absent()
) : InputType {
  /**
   * Apollo runs the returned lambda later with a writer, and fields are written in the order these
   * checks appear.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      // A field that is defined but holds null passes null through the safe call, which is sent
      // differently from an absent field that writes nothing.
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
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (subject_id.defined) {
      writer.writeObject("subject_id", subject_id.value?.marshaller())
    }
    if (correct_answer.defined) {
      writer.writeObject("correct_answer", correct_answer.value?.marshaller())
    }
    if (attempt.defined) {
      writer.writeObject("attempt", attempt.value?.marshaller())
    }
    if (quiz_id_data.defined) {
      writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
    }
    if (subject_id_data.defined) {
      writer.writeObject("subject_id_data", subject_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list item is written with its own marshaller, so nested conditions recurse to any
      // depth; a defined null list passes null instead of a ListWriter.
      writer.writeList("_and", _and.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
          for (item in it) {
            listItemWriter.writeObject(item.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { InputFieldWriter.ListWriter { listItemWriter ->
          for (item in it) {
            listItemWriter.writeObject(item.marshaller())
          }
        }
      })
    }
    // Unlike _and and _or, negation wraps one nested condition rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
