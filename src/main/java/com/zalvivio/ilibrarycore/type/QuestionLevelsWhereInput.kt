/*
 * Describes a GraphQL filter over question levels and turns it into request variables through
 * Apollo's input marshalling. Each property is an Input wrapper. The marshaller visits them in
 * declaration order and writes a key only when its wrapper is defined, so an absent property
 * leaves that key out of the object. Filters can nest: _and and _or hold lists of this same type,
 * _not holds one instance, and questions_question_level_id_list holds a QuestionsWhereInput; each
 * nested filter is written by calling its own marshaller. equals, hashCode and toString cover the
 * same ten properties.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a caller sets only the conditions it needs. For
 * example, passing only level_name produces an object with the single key level_name.
 */
class QuestionLevelsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val level_name: Input<StringComparisonInput> = Input.absent(),
  val level_weight: Input<IntComparisonInput> = Input.absent(),
  val level_description: Input<StringComparisonInput> = Input.absent(),
  val questions_question_level_id_list: Input<QuestionsWhereInput> = Input.absent(),
  val _and: Input<List<QuestionLevelsWhereInput?>> = Input.absent(),
  val _or: Input<List<QuestionLevelsWhereInput?>> = Input.absent(),
  val _not: Input<QuestionLevelsWhereInput> = Input.absent()
) : InputType {
  /**
   * The defined check tells an omitted property apart from an explicitly null one. A defined
   * wrapper holding null still writes its key, passing a null marshaller, while an absent wrapper
   * writes nothing.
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
    if (level_name.defined) {
      writer.writeObject("level_name", level_name.value?.marshaller())
    }
    if (level_weight.defined) {
      writer.writeObject("level_weight", level_weight.value?.marshaller())
    }
    if (level_description.defined) {
      writer.writeObject("level_description", level_description.value?.marshaller())
    }
    if (questions_question_level_id_list.defined) {
      writer.writeObject("questions_question_level_id_list",
          questions_question_level_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // The ListWriter lambda is built only for a non-null list, so a defined but null _and passes
      // null to writeList. Null elements inside the list reach writeObject as null marshallers.
      writer.writeList("_and", _and.value?.let { it -> InputFieldWriter.ListWriter { _listItemWriter ->
          it?.forEach {
              _listItemWriter.writeObject(it?.marshaller())
            }
        } })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { it -> InputFieldWriter.ListWriter { _listItemWriter ->
          it?.forEach {
              _listItemWriter.writeObject(it?.marshaller())
            }
        } })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * Compares the Input wrappers rather than the values inside them, so whether an absent field and
   * a null field count as equal depends on how Input defines equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuestionLevelsWhereInput) return false
    if (id != other.id) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (level_name != other.level_name) return false
    if (level_weight != other.level_weight) return false
    if (level_description != other.level_description) return false
    if (questions_question_level_id_list != other.questions_question_level_id_list) return false
    if (_and != other._and) return false
    if (_or != other._or) return false
    if (_not != other._not) return false
    return true
  }

  /**
   * Folds in the same ten properties that equals compares, in the same order, by multiplying by 31
   * at each step, so filters that are equal also produce equal hashes.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 *result + created_at.hashCode()
    result = 31 *result + updated_at.hashCode()
    result = 31 *result + level_name.hashCode()
    result = 31 *result + level_weight.hashCode()
    result = 31 *result + level_description.hashCode()
    result = 31 *result + questions_question_level_id_list.hashCode()
    result = 31 *result + _and.hashCode()
    result = 31 *result + _or.hashCode()
    result = 31 *result + _not.hashCode()
    return result
  }

  override fun toString(): String = "QuestionLevelsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, level_name=$level_name, level_weight=$level_weight, level_description=$level_description, questions_question_level_id_list=$questions_question_level_id_list, _and=$_and, _or=$_or, _not=$_not)"
}
