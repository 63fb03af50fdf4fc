/*
 * Builds a filter condition for querying questions and serializes it through Apollo's input-field
 * marshaller. Each property is an Input wrapper, and the marshaller writes a field only when its
 * wrapper is defined, so unset filters are left out of the request entirely. Column filters wrap
 * comparison inputs, the *_data and *_list properties nest the where-inputs of related records,
 * and _and, _or and _not recurse into this same type so that conditions form a tree. Serialization
 * follows the declaration order and hands each nested value to that value's own marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a caller passes only the filters it needs as named
 * arguments. Data-class equality and copy() work on the Input wrappers, so an absent field and a
 * field defined as null count as different values.
 */
data class QuestionsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val question_level_id: Input<UUIDComparisonInput> = Input.absent(),
  val question_source: Input<StringComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val question: Input<StringComparisonInput> = Input.absent(),
  val scope_id: Input<UUIDComparisonInput> = Input.absent(),
  val subject: Input<StringComparisonInput> = Input.absent(),
  val is_active: Input<BooleanComparisonInput> = Input.absent(),
  val sub_scope_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_subject_id: Input<UUIDComparisonInput> = Input.absent(),
  val question_reference_id: Input<UUIDComparisonInput> = Input.absent(),
  val explanation: Input<StringComparisonInput> = Input.absent(),
  val question_type: Input<StringComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val allocation: Input<StringComparisonInput> = Input.absent(),
  val school_core_base_competency_id: Input<UUIDComparisonInput> = Input.absent(),
  val question_level: Input<StringComparisonInput> = Input.absent(),
  val question_points: Input<IntComparisonInput> = Input.absent(),
  val autocorrect: Input<BooleanComparisonInput> = Input.absent(),
  val created_by_data: Input<UsersWhereInput> = Input.absent(),
  val question_level_id_data: Input<QuestionLevelsWhereInput> = Input.absent(),
  val scope_id_data: Input<QuestionScopesWhereInput> = Input.absent(),
  val sub_scope_id_data: Input<QuestionSubscopesWhereInput> = Input.absent(),
  val question_discussions_question_id_list: Input<QuestionDiscussionsWhereInput> = Input.absent(),
  val quiz_details_question_id_list: Input<QuizDetailsWhereInput> = Input.absent(),
  val quiz_multiple_choices_question_id_list: Input<QuizMultipleChoicesWhereInput> =
      Input.absent(),
  val quiz_answers_question_id_list: Input<QuizAnswersWhereInput> = Input.absent(),
  val school_subject_id_data: Input<SchoolSubjectsWhereInput> = Input.absent(),
  val question_reference_id_data: Input<QuestionReferencesWhereInput> = Input.absent(),
  val question_reports_question_id_list: Input<QuestionReportsWhereInput> = Input.absent(),
  val school_core_base_competency_id_data: Input<SchoolCoreBaseCompetenciesWhereInput> =
      Input.absent(),
  val question_matchings_question_id_list: Input<QuestionMatchingsWhereInput> = Input.absent(),
  val quiz_answer_matchings_question_id_list: Input<QuizAnswerMatchingsWhereInput> = Input.absent(),
  val essay_answer_keys_question_id_list: Input<EssayAnswerKeysWhereInput> = Input.absent(),
  val quiz_essay_answers_question_id_list: Input<QuizEssayAnswersWhereInput> = Input.absent(),
  val _and: Input<List<QuestionsWhereInput?>?> = Input.absent(),
  val _or: Input<List<QuestionsWhereInput?>?> = Input.absent(),
  val _not: Input<QuestionsWhereInput?> = Input.absent()
) : InputType {
  // Returns a marshaller that writes nothing until the writer invokes the lambda. Nested
  // marshaller() calls therefore also run at write time, one level per invocation, rather than
  // when this object is built.
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller.invoke { writer ->
      if (id.defined) {
        // The safe call turns a defined-but-null id into writeObject("id", null), which sends an
        // explicit null for the key instead of omitting it.
        writer.writeObject("id", id.value?.marshaller())
      }
      // The timestamp filters created_at, updated_at and deleted_at nest DateTimeComparisonInput.
      // They follow the same absent-skips, null-passes rule as the UUID and string filters.
      if (created_at.defined) {
        writer.writeObject("created_at", created_at.value?.marshaller())
      }
      if (updated_at.defined) {
        writer.writeObject("updated_at", updated_at.value?.marshaller())
      }
      if (question_level_id.defined) {
        writer.writeObject("question_level_id", question_level_id.value?.marshaller())
      }
      if (question_source.defined) {
        writer.writeObject("question_source", question_source.value?.marshaller())
      }
      if (created_by.defined) {
        writer.writeObject("created_by", created_by.value?.marshaller())
      }
      if (question.defined) {
        writer.writeObject("question", question.value?.marshaller())
      }
      if (scope_id.defined) {
        writer.writeObject("scope_id", scope_id.value?.marshaller())
      }
      if (subject.defined) {
        writer.writeObject("subject", subject.value?.marshaller())
      }
      if (is_active.defined) {
        writer.writeObject("is_active", is_active.value?.marshaller())
      }
      if (sub_scope_id.defined) {
        writer.writeObject("sub_scope_id", sub_scope_id.value?.marshaller())
      }
      if (school_subject_id.defined) {
        writer.writeObject("school_subject_id", school_subject_id.value?.marshaller())
      }
      if (question_reference_id.defined) {
        writer.writeObject("question_reference_id", question_reference_id.value?.marshaller())
      }
      if (explanation.defined) {
        writer.writeObject("explanation", explanation.value?.marshaller())
      }
      if (question_type.defined) {
        writer.writeObject("question_type", question_type.value?.marshaller())
      }
      if (deleted_at.defined) {
        writer.writeObject("deleted_at", deleted_at.value?.marshaller())
      }
      if (allocation.defined) {
        writer.writeObject("allocation", allocation.value?.marshaller())
      }
      // The long key is split across two lines only for layout. The key string must still match
      // the property name, because the schema expects these exact field names.
      if (school_core_base_competency_id.defined) {
        writer.writeObject("school_core_base_competency_id",
            school_core_base_competency_id.value?.marshaller())
      }
      if (question_level.defined) {
        writer.writeObject("question_level", question_level.value?.marshaller())
      }
      // question_points is the only filter that uses IntComparisonInput. Its operators come from
      // that nested type's marshaller, not from this class.
      if (question_points.defined) {
        writer.writeObject("question_points", question_points.value?.marshaller())
      }
      if (autocorrect.defined) {
        writer.writeObject("autocorrect", autocorrect.value?.marshaller())
      }
      // From here on, the *_data properties filter on the single related record that a foreign-key
      // column points to, by nesting that record's own where-input.
      if (created_by_data.defined) {
        writer.writeObject("created_by_data", created_by_data.value?.marshaller())
      }
      if (question_level_id_data.defined) {
        writer.writeObject("question_level_id_data", question_level_id_data.value?.marshaller())
      }
      if (scope_id_data.defined) {
        writer.writeObject("scope_id_data", scope_id_data.value?.marshaller())
      }
      if (sub_scope_id_data.defined) {
        writer.writeObject("sub_scope_id_data", sub_scope_id_data.value?.marshaller())
      }
      // Despite the _list suffix, these relation filters hold one nested where-input and are
      // written with writeObject, not writeList. The single condition applies to the related rows
      // as a whole.
      if (question_discussions_question_id_list.defined) {
        writer.writeObject("question_discussions_question_id_list",
            question_discussions_question_id_list.value?.marshaller())
      }
      if (quiz_details_question_id_list.defined) {
        writer.writeObject("quiz_details_question_id_list",
            quiz_details_question_id_list.value?.marshaller())
      }
      if (quiz_multiple_choices_question_id_list.defined) {
        writer.writeObject("quiz_multiple_choices_question_id_list",
            quiz_multiple_choices_question_id_list.value?.marshaller())
      }
      if (quiz_answers_question_id_list.defined) {
        writer.writeObject("quiz_answers_question_id_list",
            quiz_answers_question_id_list.value?.marshaller())
      }
      if (school_subject_id_data.defined) {
        writer.writeObject("school_subject_id_data", school_subject_id_data.value?.marshaller())
      }
      if (question_reference_id_data.defined) {
        writer.writeObject("question_reference_id_data",
            question_reference_id_data.value?.marshaller())
      }
      if (question_reports_question_id_list.defined) {
        writer.writeObject("question_reports_question_id_list",
            question_reports_question_id_list.value?.marshaller())
      }
      if (school_core_base_competency_id_data.defined) {
        writer.writeObject("school_core_base_competency_id_data",
            school_core_base_competency_id_data.value?.marshaller())
      }
      if (question_matchings_question_id_list.defined) {
        writer.writeObject("question_matchings_question_id_list",
            question_matchings_question_id_list.value?.marshaller())
      }
      if (quiz_answer_matchings_question_id_list.defined) {
        writer.writeObject("quiz_answer_matchings_question_id_list",
            quiz_answer_matchings_question_id_list.value?.marshaller())
      }
      if (essay_answer_keys_question_id_list.defined) {
        writer.writeObject("essay_answer_keys_question_id_list",
            essay_answer_keys_question_id_list.value?.marshaller())
      }
      if (quiz_essay_answers_question_id_list.defined) {
        writer.writeObject("quiz_essay_answers_question_id_list",
            quiz_essay_answers_question_id_list.value?.marshaller())
      }
      // _and is a nullable list of nullable conditions, so there are three cases to serialize:
      // absent (skipped), defined null (written as a null list), and a list whose items may be
      // null.
      if (_and.defined) {
        // Copying the value into a local val lets the compiler smart-cast it to non-null inside
        // the branch below.
        val obj = _and.value
        // When obj is null, writeList receives a null ListWriter and the key is sent as null.
        // Otherwise an anonymous ListWriter streams the items when the writer calls it.
        writer.writeList("_and", if (obj != null) {
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // The lambda parameter shadows the _and property. Each item is written in order, and
              // a null item becomes a null entry: listOf(a, null) writes two entries, a's fields
              // and then null.
              obj.forEach { _and ->
                listItemWriter.writeObject(_and?.marshaller())
              }
            }
          }
        } else null)
      }
      // _or is serialized exactly like _and: absent is skipped, a null list is written as null,
      // and null items are kept as null entries in order.
      if (_or.defined) {
        val obj = _or.value
        writer.writeList("_or", if (obj != null) {
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              obj.forEach { _or ->
                listItemWriter.writeObject(_or?.marshaller())
              }
            }
          }
        } else null)
      }
      // _not takes one nested condition rather than a list, so it goes through writeObject. A
      // defined null writes "_not" as null.
      if (_not.defined) {
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }
}
