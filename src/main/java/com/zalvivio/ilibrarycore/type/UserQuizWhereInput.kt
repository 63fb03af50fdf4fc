/*
 * Builds a GraphQL filter for user quizzes and serialises it through Apollo's input marshalling.
 * Each constructor field defaults to Input.absent(), so a caller sets only the conditions it
 * wants, and the marshaller writes just those keys. Column conditions and related-entity filters
 * delegate to their own types' marshallers. The _and, _or and _not fields nest further
 * UserQuizWhereInput values, so serialisation recurses as deep as the caller builds the filter.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter input for user quizzes; only fields that are defined get written.
 */
data class UserQuizWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val transaction_id: Input<UUIDComparisonInput> = Input.absent(),
  val expired_at: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val transaction_id_data: Input<TransactionsWhereInput> = Input.absent(),
  val _and: Input<List<UserQuizWhereInput>> = Input.absent(),
  val _or: Input<List<UserQuizWhereInput>> = Input.absent(),
  val _not: Input<UserQuizWhereInput> = Input.absent()
) : InputType {
  /**
   * The returned marshaller reads the fields only when the writer invokes it, and the checks run
   * in the fixed order below, one key at a time.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // The defined check, not a null check, picks the case: an absent Input skips the key, while
      // a defined Input holding null still calls writeObject, passing null instead of a
      // marshaller.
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
    if (transaction_id.defined) {
      writer.writeObject("transaction_id", transaction_id.value?.marshaller())
    }
    if (expired_at.defined) {
      writer.writeObject("expired_at", expired_at.value?.marshaller())
    }
    if (quiz_id_data.defined) {
      writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (transaction_id_data.defined) {
      writer.writeObject("transaction_id_data", transaction_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each element is written with its own marshaller, so every sub-filter recurses through this
      // same method; a defined null list passes null instead of a ListWriter.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { _and_Item ->
            listItemWriter.writeObject(_and_Item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { _or_Item ->
            listItemWriter.writeObject(_or_Item?.marshaller())
          }
        }
      })
    }
    // A single nested filter, written as one object like the column conditions rather than as a
    // list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
