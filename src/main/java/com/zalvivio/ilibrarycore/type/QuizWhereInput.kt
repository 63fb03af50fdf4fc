/*
 * Serializes a quiz filter, a tree of optional comparison inputs plus the `_and`, `_or` and `_not`
 * combinators, into GraphQL input variables through Apollo's marshaller interface. Each property
 * is an `Input` wrapper whose `defined` flag decides whether its key is written at all, so one
 * instance can carry any subset of the fields. Scalar columns hold comparison objects, the fields
 * from `quiz_created_by_data` on hold where-inputs of other types, and the combinators hold
 * further instances of this same class. Serialization is recursive: every nested object supplies
 * its own marshaller, which the writer invokes in turn.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to filter rows from the table "quiz".
 */
data class QuizWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_code: Input<StringComparisonInput> = Input.absent(),
  val quiz_title: Input<StringComparisonInput> = Input.absent(),
  val quiz_start: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_end: Input<DateTimeComparisonInput> = Input.absent(),
  val number_of_question_old: Input<IntComparisonInput> = Input.absent(),
  val quiz_created_by: Input<UUIDComparisonInput> = Input.absent(),
  val quiz_image_url: Input<StringComparisonInput> = Input.absent(),
  val is_active: Input<BooleanComparisonInput> = Input.absent(),
  val quiz_level_summary: Input<JSONComparisonInput> = Input.absent(),
  val quiz_description: Input<StringComparisonInput> = Input.absent(),
  val quiz_image_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val subject: Input<JSONComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val price: Input<IntComparisonInput> = Input.absent(),
  val is_free: Input<BooleanComparisonInput> = Input.absent(),
  val grade_level: Input<IntComparisonInput> = Input.absent(),
  val average_rating: Input<FloatComparisonInput> = Input.absent(),
  val reward_point: Input<IntComparisonInput> = Input.absent(),
  val personal_discount_percentage: Input<IntComparisonInput> = Input.absent(),
  val personal_discount_amount: Input<IntComparisonInput> = Input.absent(),
  val quiz_type: Input<StringComparisonInput> = Input.absent(),
  val school_category: Input<StringComparisonInput> = Input.absent(),
  val quiz_duration: Input<IntComparisonInput> = Input.absent(),
  val is_random: Input<BooleanComparisonInput> = Input.absent(),
  val quiz_category: Input<StringComparisonInput> = Input.absent(),
  val institution_discount_percentage: Input<IntComparisonInput> = Input.absent(),
  val institution_discount_amount: Input<IntComparisonInput> = Input.absent(),
  val number_of_question: Input<JSONComparisonInput> = Input.absent(),
  val competence: Input<JSONComparisonInput> = Input.absent(),
  val weight: Input<JSONComparisonInput> = Input.absent(),
  val quiz_created_by_data: Input<UsersWhereInput> = Input.absent(),
  val quiz_answers_quiz_id_list: Input<QuizAnswersWhereInput> = Input.absent(),
  val quiz_details_quiz_id_list: Input<QuizDetailsWhereInput> = Input.absent(),
  val quiz_detail_types_quiz_id_list: Input<QuizDetailTypesWhereInput> = Input.absent(),
  val quiz_type_user_bindings_quiz_id_list: Input<QuizTypeUserBindingsWhereInput> = Input.absent(),
  val quiz_image_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val quiz_references_quiz_id_list: Input<QuizReferencesWhereInput> = Input.absent(),
  val quiz_ratings_quiz_id_list: Input<QuizRatingsWhereInput> = Input.absent(),
  val quiz_results_quiz_id_list: Input<QuizResultsWhereInput> = Input.absent(),
  val user_quiz_quiz_id_list: Input<UserQuizWhereInput> = Input.absent(),
  val school_subject_schedules_quiz_id_list: Input<SchoolSubjectSchedulesWhereInput> = Input.absent(),
  val school_quiz_quiz_id_list: Input<SchoolQuizWhereInput> = Input.absent(),
  val quiz_vouchers_quiz_id_list: Input<QuizVouchersWhereInput> = Input.absent(),
  val quiz_answer_matchings_quiz_id_list: Input<QuizAnswerMatchingsWhereInput> = Input.absent(),
  val quiz_essay_answers_quiz_id_list: Input<QuizEssayAnswersWhereInput> = Input.absent(),
  val quiz_achievements_quiz_id_list: Input<QuizAchievementsWhereInput> = Input.absent(),
  val _and: Input<List<QuizWhereInput>> = Input.absent(),
  val _or: Input<List<QuizWhereInput>> = Input.absent(),
  val _not: Input<QuizWhereInput> = Input.absent()
) : InputType {
  // Nothing is written when this is called; it returns a lambda that Apollo later runs against an
  // `InputFieldWriter` while building request variables, and it can be run again with the same
  // result because the data class is immutable. The lambda checks the fields in declaration order,
  // so the keys come out in that order. Nested inputs only hand over their marshallers here; the
  // writer decides when to run them.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // The `defined` check is what separates an omitted key from a sent one: a field left at
      // `Input.absent()` is skipped entirely, while a field that is defined but holds a null value
      // reaches `writeObject` with a null marshaller instead of being dropped. For example,
      // `QuizWhereInput(id = Input.fromNullable(x))` writes only the single key `id` and nothing
      // for the other 52 properties.
      writer.writeObject("id", id.value?.marshaller())
    }
    // `created_at`, `updated_at`, `quiz_start`, `quiz_end` and `deleted_at` all take
    // `DateTimeComparisonInput`, so any of them can be filtered with the same comparison shape;
    // each is written under its own key and none depends on another.
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (quiz_code.defined) {
      writer.writeObject("quiz_code", quiz_code.value?.marshaller())
    }
    if (quiz_title.defined) {
      writer.writeObject("quiz_title", quiz_title.value?.marshaller())
    }
    if (quiz_start.defined) {
      writer.writeObject("quiz_start", quiz_start.value?.marshaller())
    }
    if (quiz_end.defined) {
      writer.writeObject("quiz_end", quiz_end.value?.marshaller())
    }
    if (number_of_question_old.defined) {
      writer.writeObject("number_of_question_old", number_of_question_old.value?.marshaller())
    }
    if (quiz_created_by.defined) {
      writer.writeObject("quiz_created_by", quiz_created_by.value?.marshaller())
    }
    if (quiz_image_url.defined) {
      writer.writeObject("quiz_image_url", quiz_image_url.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    // This field, like `subject`, `number_of_question`, `competence` and `weight`, takes a
    // `JSONComparisonInput` rather than a scalar comparison, but it is written through the same
    // `writeObject` call; the JSON comparison's own marshaller decides what is inside the object.
    if (quiz_level_summary.defined) {
      writer.writeObject("quiz_level_summary", quiz_level_summary.value?.marshaller())
    }
    if (quiz_description.defined) {
      writer.writeObject("quiz_description", quiz_description.value?.marshaller())
    }
    if (quiz_image_file_id.defined) {
      writer.writeObject("quiz_image_file_id", quiz_image_file_id.value?.marshaller())
    }
    if (subject.defined) {
      writer.writeObject("subject", subject.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (price.defined) {
      writer.writeObject("price", price.value?.marshaller())
    }
    if (is_free.defined) {
      writer.writeObject("is_free", is_free.value?.marshaller())
    }
    if (grade_level.defined) {
      writer.writeObject("grade_level", grade_level.value?.marshaller())
    }
    if (average_rating.defined) {
      writer.writeObject("average_rating", average_rating.value?.marshaller())
    }
    if (reward_point.defined) {
      writer.writeObject("reward_point", reward_point.value?.marshaller())
    }
    if (personal_discount_percentage.defined) {
      writer.writeObject("personal_discount_percentage", personal_discount_percentage.value?.marshaller())
    }
    if (personal_discount_amount.defined) {
      writer.writeObject("personal_discount_amount", personal_discount_amount.value?.marshaller())
    }
    if (quiz_type.defined) {
      writer.writeObject("quiz_type", quiz_type.value?.marshaller())
    }
    if (school_category.defined) {
      writer.writeObject("school_category", school_category.value?.marshaller())
    }
    if (quiz_duration.defined) {
      writer.writeObject("quiz_duration", quiz_duration.value?.marshaller())
    }
    if (is_random.defined) {
      writer.writeObject("is_random", is_random.value?.marshaller())
    }
    if (quiz_category.defined) {
      writer.writeObject("quiz_category", quiz_category.value?.marshaller())
    }
    if (institution_discount_percentage.defined) {
      writer.writeObject("institution_discount_percentage", institution_discount_percentage.value?.marshaller())
    }
    if (institution_discount_amount.defined) {
      writer.writeObject("institution_discount_amount", institution_discount_amount.value?.marshaller())
    }
    // `number_of_question` and `number_of_question_old` are independent keys with different
    // comparison types, `JSONComparisonInput` here and `IntComparisonInput` above; if both are
    // defined, both are written.
    if (number_of_question.defined) {
      writer.writeObject("number_of_question", number_of_question.value?.marshaller())
    }
    if (competence.defined) {
      writer.writeObject("competence", competence.value?.marshaller())
    }
    if (weight.defined) {
      writer.writeObject("weight", weight.value?.marshaller())
    }
    // From here to `quiz_achievements_quiz_id_list`, the values are whole where-inputs of other
    // types rather than comparison objects, so each one writes a complete nested boolean
    // expression built by that type's own marshaller, not a single operator.
    if (quiz_created_by_data.defined) {
      writer.writeObject("quiz_created_by_data", quiz_created_by_data.value?.marshaller())
    }
    if (quiz_answers_quiz_id_list.defined) {
      writer.writeObject("quiz_answers_quiz_id_list", quiz_answers_quiz_id_list.value?.marshaller())
    }
    if (quiz_details_quiz_id_list.defined) {
      writer.writeObject("quiz_details_quiz_id_list", quiz_details_quiz_id_list.value?.marshaller())
    }
    if (quiz_detail_types_quiz_id_list.defined) {
      writer.writeObject("quiz_detail_types_quiz_id_list", quiz_detail_types_quiz_id_list.value?.marshaller())
    }
    if (quiz_type_user_bindings_quiz_id_list.defined) {
      writer.writeObject("quiz_type_user_bindings_quiz_id_list", quiz_type_user_bindings_quiz_id_list.value?.marshaller())
    }
    if (quiz_image_file_id_data.defined) {
      writer.writeObject("quiz_image_file_id_data", quiz_image_file_id_data.value?.marshaller())
    }
    if (quiz_references_quiz_id_list.defined) {
      writer.writeObject("quiz_references_quiz_id_list", quiz_references_quiz_id_list.value?.marshaller())
    }
    if (quiz_ratings_quiz_id_list.defined) {
      writer.writeObject("quiz_ratings_quiz_id_list", quiz_ratings_quiz_id_list.value?.marshaller())
    }
    if (quiz_results_quiz_id_list.defined) {
      writer.writeObject("quiz_results_quiz_id_list", quiz_results_quiz_id_list.value?.marshaller())
    }
    if (user_quiz_quiz_id_list.defined) {
      writer.writeObject("user_quiz_quiz_id_list", user_quiz_quiz_id_list.value?.marshaller())
    }
    if (school_subject_schedules_quiz_id_list.defined) {
      writer.writeObject("school_subject_schedules_quiz_id_list", school_subject_schedules_quiz_id_list.value?.marshaller())
    }
    if (school_quiz_quiz_id_list.defined) {
      writer.writeObject("school_quiz_quiz_id_list", school_quiz_quiz_id_list.value?.marshaller())
    }
    if (quiz_vouchers_quiz_id_list.defined) {
      writer.writeObject("quiz_vouchers_quiz_id_list", quiz_vouchers_quiz_id_list.value?.marshaller())
    }
    if (quiz_answer_matchings_quiz_id_list.defined) {
      writer.writeObject("quiz_answer_matchings_quiz_id_list", quiz_answer_matchings_quiz_id_list.value?.marshaller())
    }
    if (quiz_essay_answers_quiz_id_list.defined) {
      writer.writeObject("quiz_essay_answers_quiz_id_list", quiz_essay_answers_quiz_id_list.value?.marshaller())
    }
    if (quiz_achievements_quiz_id_list.defined) {
      writer.writeObject("quiz_achievements_quiz_id_list", quiz_achievements_quiz_id_list.value?.marshaller())
    }
    // `_and` is written with `writeList`, not `writeObject`, because it holds many sub-filters. If
    // the wrapper is defined but its value is null, `let` is skipped and `writeList` receives
    // null. An empty list still yields a `ListWriter` whose loop writes no items, so an empty
    // array is sent rather than the key being left out.
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
            // Each element is written through its own marshaller, which runs this same lambda one
            // level deeper; elements keep their list order, and each one writes only its own
            // defined fields.
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
    // `_or` has the same shape as `_and` and differs only in its key; if both are defined, both
    // keys are written side by side in this order. For example, `_or =
    // Input.fromNullable(listOf(QuizWhereInput(is_free = a), QuizWhereInput(price = b)))` writes
    // one `_or` array holding two objects, the first with only `is_free` and the second with only
    // `price`.
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
    // `_not` wraps a single nested filter, so it uses `writeObject` instead of a list. The
    // recursion through `_and`, `_or` and `_not` stops at the first nested instance where none of
    // the three is defined, since that instance writes only comparison or related-table keys.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
