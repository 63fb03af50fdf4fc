/*
 * Builds a GraphQL filter for school subjects and serializes it through Apollo's input marshaller.
 * Each property is an Input wrapper that defaults to absent, and marshaller() checks each one in
 * turn, writing only those marked defined, so the wire order follows the order of the if blocks.
 * Column fields take comparison inputs. The *_list fields nest filters for related records. The
 * _and, _or and _not fields recurse into this same type, so a whole condition tree is written
 * depth-first as the writer descends into each nested marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter conditions for school subjects, with nested `_and`, `_or` and `_not` combinations.
 */
data class SchoolSubjectsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val subject_name: Input<StringComparisonInput> = Input.absent(),
  val subject_price: Input<IntComparisonInput> = Input.absent(),
  val kkm: Input<IntComparisonInput> = Input.absent(),
  val grade_level: Input<IntComparisonInput> = Input.absent(),
  val school_category: Input<StringComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_subject_materials_school_subject_id_list: Input<SchoolSubjectMaterialsWhereInput> =
      Input.absent(),
  val score_predicates_subject_id_list: Input<ScorePredicatesWhereInput> =
      Input.absent(),
  val book_mandatory_subjects_subject_id_list: Input<BookMandatorySubjectsWhereInput> =
      Input.absent(),
  val multimedia_mandatory_subjects_subject_id_list: Input<MultimediaMandatorySubjectsWhereInput> =
      Input.absent(),
  val school_core_competencies_school_subject_id_list: Input<SchoolCoreCompetenciesWhereInput> =
      Input.absent(),
  val school_lesson_plans_school_subject_id_list: Input<SchoolLessonPlansWhereInput> =
      Input.absent(),
  val school_subject_teachers_school_subject_id_list: Input<SchoolSubjectTeachersWhereInput> =
      Input.absent(),
  val school_semester_programs_school_subject_id_list: Input<SchoolSemesterProgramsWhereInput> =
      Input.absent(),
  val school_grade_subjects_school_subject_id_list: Input<SchoolGradeSubjectsWhereInput> =
      Input.absent(),
  val questions_school_subject_id_list: Input<QuestionsWhereInput> =
      Input.absent(),
  val question_references_school_subject_id_list: Input<QuestionReferencesWhereInput> =
      Input.absent(),
  val curriculum_subjects_school_subject_id_list: Input<CurriculumSubjectsWhereInput> =
      Input.absent(),
  val school_core_base_competencies_school_subject_id_list:
      Input<SchoolCoreBaseCompetenciesWhereInput> =
      Input.absent(),
  val quiz_achievements_subject_id_list: Input<QuizAchievementsWhereInput> =
      Input.absent(),
  val _and: Input<List<SchoolSubjectsWhereInput?>> = Input.absent(),
  val _or: Input<List<SchoolSubjectsWhereInput?>> = Input.absent(),
  val _not: Input<SchoolSubjectsWhereInput> = Input.absent()
) : InputType {
  // Returns a marshaller that wraps the lambda below, so no field is read or written until a
  // writer is supplied. Each block tests defined rather than null. This separates an omitted
  // field, which is skipped entirely, from a field set to a null value, which is written as null.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      // When id is defined but holds null, the safe call yields null and writeObject receives
      // null. For example, Input.absent() writes nothing, while a defined Input holding a
      // UUIDComparisonInput writes that input's own fields under the id key.
      writer.writeObject("id", id.value?.marshaller())
    }
    // The three timestamp fields use DateTimeComparisonInput and are written independently, so
    // setting only deleted_at leaves created_at and updated_at out of the request.
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (subject_name.defined) {
      // subject_name and school_category both nest a StringComparisonInput, while subject_price,
      // kkm and grade_level nest an IntComparisonInput.
      writer.writeObject("subject_name", subject_name.value?.marshaller())
    }
    if (subject_price.defined) {
      writer.writeObject("subject_price", subject_price.value?.marshaller())
    }
    if (kkm.defined) {
      writer.writeObject("kkm", kkm.value?.marshaller())
    }
    if (grade_level.defined) {
      writer.writeObject("grade_level", grade_level.value?.marshaller())
    }
    if (school_category.defined) {
      writer.writeObject("school_category", school_category.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (school_subject_materials_school_subject_id_list.defined) {
      // Each relation filter nests another WhereInput whose marshaller is invoked by the writer,
      // so that type's own defined checks apply at its level. The string key is written as given,
      // so renaming the Kotlin property does not change the key sent.
      writer.writeObject("school_subject_materials_school_subject_id_list",
          school_subject_materials_school_subject_id_list.value?.marshaller())
    }
    if (score_predicates_subject_id_list.defined) {
      writer.writeObject("score_predicates_subject_id_list",
          score_predicates_subject_id_list.value?.marshaller())
    }
    if (book_mandatory_subjects_subject_id_list.defined) {
      writer.writeObject("book_mandatory_subjects_subject_id_list",
          book_mandatory_subjects_subject_id_list.value?.marshaller())
    }
    if (multimedia_mandatory_subjects_subject_id_list.defined) {
      writer.writeObject("multimedia_mandatory_subjects_subject_id_list",
          multimedia_mandatory_subjects_subject_id_list.value?.marshaller())
    }
    if (school_core_competencies_school_subject_id_list.defined) {
      writer.writeObject("school_core_competencies_school_subject_id_list",
          school_core_competencies_school_subject_id_list.value?.marshaller())
    }
    if (school_lesson_plans_school_subject_id_list.defined) {
      writer.writeObject("school_lesson_plans_school_subject_id_list",
          school_lesson_plans_school_subject_id_list.value?.marshaller())
    }
    if (school_subject_teachers_school_subject_id_list.defined) {
      writer.writeObject("school_subject_teachers_school_subject_id_list",
          school_subject_teachers_school_subject_id_list.value?.marshaller())
    }
    if (school_semester_programs_school_subject_id_list.defined) {
      writer.writeObject("school_semester_programs_school_subject_id_list",
          school_semester_programs_school_subject_id_list.value?.marshaller())
    }
    if (school_grade_subjects_school_subject_id_list.defined) {
      writer.writeObject("school_grade_subjects_school_subject_id_list",
          school_grade_subjects_school_subject_id_list.value?.marshaller())
    }
    if (questions_school_subject_id_list.defined) {
      writer.writeObject("questions_school_subject_id_list",
          questions_school_subject_id_list.value?.marshaller())
    }
    if (question_references_school_subject_id_list.defined) {
      writer.writeObject("question_references_school_subject_id_list",
          question_references_school_subject_id_list.value?.marshaller())
    }
    if (curriculum_subjects_school_subject_id_list.defined) {
      writer.writeObject("curriculum_subjects_school_subject_id_list",
          curriculum_subjects_school_subject_id_list.value?.marshaller())
    }
    if (school_core_base_competencies_school_subject_id_list.defined) {
      writer.writeObject("school_core_base_competencies_school_subject_id_list",
          school_core_base_competencies_school_subject_id_list.value?.marshaller())
    }
    if (quiz_achievements_subject_id_list.defined) {
      // This is the last relation filter, so the logical combinators below are written after every
      // column and relation key.
      writer.writeObject("quiz_achievements_subject_id_list",
          quiz_achievements_subject_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // The list is walked in order and each element becomes one object. A null element passes
      // null to writeObject rather than being dropped, so [a, null] writes two entries. If _and is
      // defined with a null list, let is skipped and writeList receives null. Nested elements
      // recurse into this same marshaller, so a deep tree recurses just as deep.
      writer.writeList("_and", _and.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
        list.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      } })
    }
    if (_or.defined) {
      // Built the same way as _and with only the key changed, so any change to element handling
      // must be made in both blocks.
      writer.writeList("_or", _or.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
        list.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      } })
    }
    if (_not.defined) {
      // _not holds a single nested filter rather than a list, so it is written with writeObject
      // like the relation filters, and a defined null passes null.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
