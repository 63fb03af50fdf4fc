/*
 * Builds a GraphQL filter for quiz ratings and serializes it through Apollo's input marshaller.
 * Each property wraps a comparison input or a nested filter in Input. Only fields marked defined
 * are written, so absent ones are left out of the request, while a field defined with a null value
 * still reaches the writer with a null marshaller. Nested filters and the _and, _or and _not
 * combinators recurse through their own marshallers, so filters can nest to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so building this with only rating set writes a single
 * "rating" key and nothing else.
 */
data class QuizRatingsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val rating: Input<IntComparisonInput> = Input.absent(),
  val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
  val sender_id: Input<UUIDComparisonInput> = Input.absent(),
  val comment: Input<StringComparisonInput> = Input.absent(),
  val parent_id: Input<UUIDComparisonInput> = Input.absent(),
  val flag_info: Input<JSONComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
  val sender_id_data: Input<UsersWhereInput> = Input.absent(),
  val parent_id_data: Input<QuizRatingsWhereInput> = Input.absent(),
  val quiz_ratings_parent_id_list: Input<QuizRatingsWhereInput> = Input.absent(),
  val _and: Input<List<QuizRatingsWhereInput>> = Input.absent(),
  val _or: Input<List<QuizRatingsWhereInput>> = Input.absent(),
  val _not: Input<QuizRatingsWhereInput> = Input.absent()
) : InputType {
  /**
   * Keys are written in declaration order, and each defined check keeps unset fields out of the
   * payload instead of sending them as null.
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
    if (rating.defined) {
      writer.writeObject("rating", rating.value?.marshaller())
    }
    if (quiz_id.defined) {
      writer.writeObject("quiz_id", quiz_id.value?.marshaller())
    }
    if (sender_id.defined) {
      writer.writeObject("sender_id", sender_id.value?.marshaller())
    }
    if (comment.defined) {
      writer.writeObject("comment", comment.value?.marshaller())
    }
    if (parent_id.defined) {
      writer.writeObject("parent_id", parent_id.value?.marshaller())
    }
    if (flag_info.defined) {
      writer.writeObject("flag_info", flag_info.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (quiz_id_data.defined) {
      writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
    }
    if (sender_id_data.defined) {
      writer.writeObject("sender_id_data", sender_id_data.value?.marshaller())
    }
    if (parent_id_data.defined) {
      // The parent filter has this same type, so a filter can reach up through parent ratings.
      writer.writeObject("parent_id_data", parent_id_data.value?.marshaller())
    }
    if (quiz_ratings_parent_id_list.defined) {
      // Although its name ends in list, this property holds one filter and is written with
      // writeObject.
      writer.writeObject("quiz_ratings_parent_id_list",
          quiz_ratings_parent_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // A null list passes a null ListWriter, and each null element is written as null rather than
      // skipped.
      writer.writeList("_and", _and.value?.let { listItem ->
        InputFieldWriter.ListWriter { listItemWriter ->
          listItem.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { listItem ->
        InputFieldWriter.ListWriter { listItemWriter ->
          listItem.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
