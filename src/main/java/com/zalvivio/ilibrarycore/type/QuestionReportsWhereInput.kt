/*
 * Holds an optional filter for question reports and converts it into GraphQL input fields through
 * Apollo's marshalling API. Each of the thirteen fields is an Apollo Input, which is either absent
 * or defined with a possibly null value. The marshaller writes only the defined fields, in
 * declaration order. The _data fields, _and, _or and _not carry whole where-inputs, so a filter
 * nests other filters recursively. equals, hashCode and toString all cover the same thirteen
 * fields.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so callers name only the conditions they need; for
 * example, passing just sender_id produces a marshaller that writes that single key and nothing
 * else.
 */
class QuestionReportsWhereInput(
    id: Input<UUIDComparisonInput> = Input.absent(),
    created_at: Input<DateTimeComparisonInput> = Input.absent(),
    updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    question_id: Input<UUIDComparisonInput> = Input.absent(),
    sender_id: Input<UUIDComparisonInput> = Input.absent(),
    description: Input<StringComparisonInput> = Input.absent(),
    attachment_file_id: Input<UUIDComparisonInput> = Input.absent(),
    question_id_data: Input<QuestionsWhereInput> = Input.absent(),
    sender_id_data: Input<UsersWhereInput> = Input.absent(),
    attachment_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
    _and: Input<List<QuestionReportsWhereInput>> = Input.absent(),
    _or: Input<List<QuestionReportsWhereInput>> = Input.absent(),
    _not: Input<QuestionReportsWhereInput> = Input.absent()
) : InputType {
  /**
   * Each field is a read-only val copied straight from its parameter, so these references never
   * change after construction.
   */
  val id: Input<UUIDComparisonInput> = id

  val created_at: Input<DateTimeComparisonInput> = created_at

  val updated_at: Input<DateTimeComparisonInput> = updated_at

  val question_id: Input<UUIDComparisonInput> = question_id

  val sender_id: Input<UUIDComparisonInput> = sender_id

  val description: Input<StringComparisonInput> = description

  val attachment_file_id: Input<UUIDComparisonInput> = attachment_file_id

  /**
   * These fields take where-inputs of other types instead of comparison inputs, so a condition can
   * test the referenced record itself rather than only its id column.
   */
  val question_id_data: Input<QuestionsWhereInput> = question_id_data

  val sender_id_data: Input<UsersWhereInput> = sender_id_data

  val attachment_file_id_data: Input<StorageFileMetadataWhereInput> = attachment_file_id_data

  /**
   * _and, _or and _not are typed as this same class, which lets conditions nest to any depth; each
   * nested filter is marshalled by its own marshaller.
   */
  val _and: Input<List<QuestionReportsWhereInput>> = _and

  val _or: Input<List<QuestionReportsWhereInput>> = _or

  val _not: Input<QuestionReportsWhereInput> = _not

  /**
   * Returns a lambda instead of writing immediately; nothing reaches the writer until Apollo
   * invokes the marshaller while serializing variables.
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
    if (sender_id.defined) {
      writer.writeObject("sender_id", sender_id.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (attachment_file_id.defined) {
      writer.writeObject("attachment_file_id", attachment_file_id.value?.marshaller())
    }
    if (question_id_data.defined) {
      writer.writeObject("question_id_data", question_id_data.value?.marshaller())
    }
    if (sender_id_data.defined) {
      writer.writeObject("sender_id_data", sender_id_data.value?.marshaller())
    }
    if (attachment_file_id_data.defined) {
      writer.writeObject("attachment_file_id_data",
          attachment_file_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A defined null list passes null to writeList; otherwise an anonymous ListWriter writes one
      // object per element when the writer calls it, and a null element passes null to
      // writeObject.
      writer.writeList("_and", _and.value?.let { _and ->
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (_and_item in _and) {
              listItemWriter.writeObject(_and_item?.marshaller())
            }
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _or ->
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (_or_item in _or) {
              listItemWriter.writeObject(_or_item?.marshaller())
            }
          }
        }
      })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * Compares field by field using Input's own equality, so two separately built filters with the
   * same conditions are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuestionReportsWhereInput) return false
    if (id != other.id) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (question_id != other.question_id) return false
    if (sender_id != other.sender_id) return false
    if (description != other.description) return false
    if (attachment_file_id != other.attachment_file_id) return false
    if (question_id_data != other.question_id_data) return false
    if (sender_id_data != other.sender_id_data) return false
    if (attachment_file_id_data != other.attachment_file_id_data) return false
    if (_and != other._and) return false
    if (_or != other._or) return false
    if (_not != other._not) return false
    return true
  }

  /**
   * Folds the field hashes with a multiplier of 31 in declaration order; if only id hashed to 1
   * and every other field to 0, the result would be 31^12, which exceeds Int range and silently
   * wraps.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = result * 31 + created_at.hashCode()
    result = result * 31 + updated_at.hashCode()
    result = result * 31 + question_id.hashCode()
    result = result * 31 + sender_id.hashCode()
    result = result * 31 + description.hashCode()
    result = result * 31 + attachment_file_id.hashCode()
    result = result * 31 + question_id_data.hashCode()
    result = result * 31 + sender_id_data.hashCode()
    result = result * 31 + attachment_file_id_data.hashCode()
    result = result * 31 + _and.hashCode()
    result = result * 31 + _or.hashCode()
    result = result * 31 + _not.hashCode()
    return result
  }

  /**
   * Prints every field in declaration order through Input's own toString, so absent and defined
   * values appear in the form that Input gives them.
   */
  override fun toString(): String =
      "QuestionReportsWhereInput(id=" + id + ", created_at=" + created_at +
          ", updated_at=" + updated_at + ", question_id=" + question_id +
          ", sender_id=" + sender_id + ", description=" + description +
          ", attachment_file_id=" + attachment_file_id +
          ", question_id_data=" + question_id_data +
          ", sender_id_data=" + sender_id_data +
          ", attachment_file_id_data=" + attachment_file_id_data +
          ", _and=" + _and + ", _or=" + _or + ", _not=" + _not + ")"
}
