/*
 * Builds a filter on question discussions that an Apollo GraphQL client sends as a query variable.
 * Each field compares one column or matches the related question or user record, and _and, _or and
 * _not nest more filters of this same type. The marshaller writes only the fields that are set, in
 * a fixed order, recursing into the nested filters.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so an instance built with no arguments writes no keys at
 * all.
 */
data class QuestionDiscussionsWhereInput(
  val id: Input<UUIDComparisonInput?> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val question_id: Input<UUIDComparisonInput?> = Input.absent(),
  val user_id: Input<UUIDComparisonInput?> = Input.absent(),
  val discussion: Input<StringComparisonInput?> = Input.absent(),
  val question_id_data: Input<QuestionsWhereInput?> = Input.absent(),
  val user_id_data: Input<UsersWhereInput?> = Input.absent(),
  val _and: Input<List<QuestionDiscussionsWhereInput>?> = Input.absent(),
  val _or: Input<List<QuestionDiscussionsWhereInput>?> = Input.absent(),
  val _not: Input<QuestionDiscussionsWhereInput?> = Input.absent()
) : InputType {
  /**
   * A field that is defined but holds null reaches the writer as a null object, while an absent
   * field is skipped and its key never written.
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
    if (question_id.defined) {
      writer.writeObject("question_id", question_id.value?.marshaller())
    }
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (discussion.defined) {
      writer.writeObject("discussion", discussion.value?.marshaller())
    }
    if (question_id_data.defined) {
      writer.writeObject("question_id_data", question_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each item is written through its own marshaller, so nesting can go to any depth, and a
      // defined but null list is passed to writeList as null.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    // Unlike _and and _or, _not takes a single filter rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
