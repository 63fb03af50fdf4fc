/*
 * Holds optional filter conditions on quiz multiple-choice records, one Apollo Input wrapper per
 * column, per related record and per logical combinator. The marshaller goes through all sixteen
 * fields in constructor order and hands each defined one to the writer. Nested conditions are
 * written through their own marshallers, so a filter can nest through the related-data fields and
 * through _and, _or and _not. equals, hashCode and toString each use all sixteen fields, so two
 * filters with the same inputs compare equal and hash alike.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter conditions for quiz multiple choices; only defined fields are written.
 */
class QuizMultipleChoicesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val answer: Input<StringComparisonInput> = Input.absent(),
  val answer_detail: Input<StringComparisonInput> = Input.absent(),
  val answer_key: Input<BooleanComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val question_id: Input<UUIDComparisonInput> = Input.absent(),
  val answer_image_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val created_by_data: Input<UsersWhereInput> = Input.absent(),
  val question_id_data: Input<QuestionsWhereInput> = Input.absent(),
  val quiz_answers_answer_id_list: Input<QuizAnswersWhereInput> = Input.absent(),
  val answer_image_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val _and: Input<List<QuizMultipleChoicesWhereInput>> = Input.absent(),
  val _or: Input<List<QuizMultipleChoicesWhereInput>> = Input.absent(),
  val _not: Input<QuizMultipleChoicesWhereInput> = Input.absent()
) : InputType {
  /**
   * Only a lambda is built here; the fields are read and written when the writer invokes it, and
   * since every field is a val the output is the same on each call.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input whose value is null is not skipped: the safe call passes null to
      // writeObject, whereas an absent Input writes nothing.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (answer.defined) {
      writer.writeObject("answer", answer.value?.marshaller())
    }
    if (answer_detail.defined) {
      writer.writeObject("answer_detail", answer_detail.value?.marshaller())
    }
    if (answer_key.defined) {
      writer.writeObject("answer_key", answer_key.value?.marshaller())
    }
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())
    }
    if (question_id.defined) {
      writer.writeObject("question_id", question_id.value?.marshaller())
    }
    if (answer_image_file_id.defined) {
      writer.writeObject("answer_image_file_id", answer_image_file_id.value?.marshaller())
    }
    // The *_data and *_list fields hold whole where-inputs of other types, so their conditions are
    // written as nested objects under these keys.
    if (created_by_data.defined) {
      writer.writeObject("created_by_data", created_by_data.value?.marshaller())
    }
    if (question_id_data.defined) {
      writer.writeObject("question_id_data", question_id_data.value?.marshaller())
    }
    if (quiz_answers_answer_id_list.defined) {
      writer.writeObject("quiz_answers_answer_id_list", quiz_answers_answer_id_list.value?.marshaller())
    }
    if (answer_image_file_id_data.defined) {
      writer.writeObject("answer_image_file_id_data", answer_image_file_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element is marshalled and written as one object through the item writer `it`, so
      // two filters give a two-element list. An empty list still writes an empty list, and a null
      // value passes null instead of a ListWriter.
      writer.writeList("_and", _and.value?.let { value -> InputFieldWriter.ListWriter { for (item in value) { item.marshaller().let { it1 -> it.writeObject(it1) } } } })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value -> InputFieldWriter.ListWriter { for (item in value) { item.marshaller().let { it1 -> it.writeObject(it1) } } } })
    }
    if (_not.defined) {
      // _not wraps a single filter of this same type, so nesting ends at the first instance whose
      // _not is absent.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * Compares the wrappers field by field in constructor order and stops at the first mismatch, so
   * the result depends on each Input's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuizMultipleChoicesWhereInput) return false
    return id == other.id &&
        created_at == other.created_at &&
        updated_at == other.updated_at &&
        answer == other.answer &&
        answer_detail == other.answer_detail &&
        answer_key == other.answer_key &&
        created_by == other.created_by &&
        question_id == other.question_id &&
        answer_image_file_id == other.answer_image_file_id &&
        created_by_data == other.created_by_data &&
        question_id_data == other.question_id_data &&
        quiz_answers_answer_id_list == other.quiz_answers_answer_id_list &&
        answer_image_file_id_data == other.answer_image_file_id_data &&
        _and == other._and &&
        _or == other._or &&
        _not == other._not
  }

  /**
   * Combines the same fields that equals compares, so equal filters hash equal. For example, if
   * only _not hashes to 1 and the rest to 0, the result is 1, while if only id hashes to 1 it is
   * 31 to the 15th power, which wraps under Int overflow.
   */
  override fun hashCode(): Int = run {
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + answer.hashCode()
    result = 31 * result + answer_detail.hashCode()
    result = 31 * result + answer_key.hashCode()
    result = 31 * result + created_by.hashCode()
    result = 31 * result + question_id.hashCode()
    result = 31 * result + answer_image_file_id.hashCode()
    result = 31 * result + created_by_data.hashCode()
    result = 31 * result + question_id_data.hashCode()
    result = 31 * result + quiz_answers_answer_id_list.hashCode()
    result = 31 * result + answer_image_file_id_data.hashCode()
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    result
  }

  /**
   * Prints all sixteen fields, absent ones included, each through its Input's toString.
   */
  override fun toString(): String =
      "QuizMultipleChoicesWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, answer=$answer, answer_detail=$answer_detail, answer_key=$answer_key, created_by=$created_by, question_id=$question_id, answer_image_file_id=$answer_image_file_id, created_by_data=$created_by_data, question_id_data=$question_id_data, quiz_answers_answer_id_list=$quiz_answers_answer_id_list, answer_image_file_id_data=$answer_image_file_id_data, _and=$_and, _or=$_or, _not=$_not)"
}
