/*
 * Describes a GraphQL input object with nine optional fields, each wrapped in Input so an unset
 * field can be told apart from one set to null. The marshaller serialises the fields in
 * declaration order and skips any that are not defined. `_and`, `_or` and `_not` hold further
 * instances of this same type, so conditions can nest to any depth. The equals, hashCode and
 * toString methods all cover the same nine fields.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class EssayAnswerKeysWhereInput(
  val id: Input<UUIDComparisonInput?> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val question_id: Input<UUIDComparisonInput?> = Input.absent(),
  val answer_key: Input<JSONComparisonInput?> = Input.absent(),
  val question_id_data: Input<QuestionsWhereInput?> = Input.absent(),
  val _and: Input<List<EssayAnswerKeysWhereInput?>> = Input.absent(),
  val _or: Input<List<EssayAnswerKeysWhereInput?>> = Input.absent(),
  val _not: Input<EssayAnswerKeysWhereInput?> = Input.absent()
) : InputType {
  /**
   * Each field is written only when `defined` is true. A field left at the default Input.absent()
   * is left out of the output entirely, while a field explicitly set to null is still passed to
   * the writer with a null marshaller.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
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
    if (answer_key.defined) {
      writer.writeObject("answer_key", answer_key.value?.marshaller())
    }
    if (question_id_data.defined) {
      writer.writeObject("question_id_data", question_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // When the list itself is null, `let` yields null and writeList gets no ListWriter.
      // Otherwise each element is marshalled in list order.
      writer.writeList("_and", _and.value?.let { _and ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (_andItem in _and) {
              // A null element is handed to the item writer as a null marshaller rather than being
              // skipped, so list positions are kept.
              listItemWriter.writeObject(_andItem?.marshaller())
            }
          }
        })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _or ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (_orItem in _or) {
              listItemWriter.writeObject(_orItem?.marshaller())
            }
          }
        })
    }
    if (_not.defined) {
      // Serialising here recurses into the nested instance's own marshaller.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * Equality delegates to each Input wrapper's equals, field by field, in declaration order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EssayAnswerKeysWhereInput) return false

    if (id != other.id) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (question_id != other.question_id) return false
    if (answer_key != other.answer_key) return false
    if (question_id_data != other.question_id_data) return false
    if (_and != other._and) return false
    if (_or != other._or) return false
    if (_not != other._not) return false
    return true
  }

  /**
   * Uses the usual 31-multiplier fold over the same nine fields that equals compares, so equal
   * instances produce equal hashes.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + question_id.hashCode()
    result = 31 * result + answer_key.hashCode()
    result = 31 * result + question_id_data.hashCode()
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    return result
  }

  override fun toString(): String {
    return "EssayAnswerKeysWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, question_id=$question_id, answer_key=$answer_key, question_id_data=$question_id_data, _and=$_and, _or=$_or, _not=$_not)"
  }
}
