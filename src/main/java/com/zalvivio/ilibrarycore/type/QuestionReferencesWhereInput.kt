/*
 * Turns a question-reference filter into GraphQL input fields for Apollo. Each property wraps its
 * value in Input, so the marshaller can tell an omitted field from one explicitly set to null.
 * Nested filters for related questions, subjects, materials and parent references write themselves
 * through their own marshaller. The _and and _or lists are written item by item, and _not nests a
 * single filter of this same type.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a bare QuestionReferencesWhereInput() writes no
 * fields at all.
 */
data class QuestionReferencesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val parent_id: Input<UUIDComparisonInput> = Input.absent(),
  val chapter: Input<StringComparisonInput> = Input.absent(),
  val school_subject_id: Input<UUIDComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val questions_question_reference_id_list: Input<QuestionsWhereInput> = Input.absent(),
  val parent_id_data: Input<QuestionReferencesWhereInput> = Input.absent(),
  val question_references_parent_id_list: Input<QuestionReferencesWhereInput> = Input.absent(),
  val school_subject_id_data: Input<SchoolSubjectsWhereInput> = Input.absent(),
  val question_reference_materials_question_reference_id_list: Input<QuestionReferenceMaterialsWhereInput>
      = Input.absent(),
  val _and: Input<List<QuestionReferencesWhereInput?>> = Input.absent(),
  val _or: Input<List<QuestionReferencesWhereInput?>> = Input.absent(),
  val _not: Input<QuestionReferencesWhereInput> = Input.absent()
) : InputType {
  /**
   * Every field follows one pattern: if absent it is skipped; if defined, its value's marshaller
   * is written, and a defined null value writes a null object through the safe call.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      // For example, id = Input.fromNullable(null) writes "id" as null, while leaving id at its
      // default leaves the key out.
      writer.writeObject("id", id.value ?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value ?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value ?.marshaller())
    }
    if (parent_id.defined) {
      writer.writeObject("parent_id", parent_id.value ?.marshaller())
    }
    if (chapter.defined) {
      writer.writeObject("chapter", chapter.value ?.marshaller())
    }
    if (school_subject_id.defined) {
      writer.writeObject("school_subject_id", school_subject_id.value ?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value ?.marshaller())
    }
    if (questions_question_reference_id_list.defined) {
      writer.writeObject("questions_question_reference_id_list",
          questions_question_reference_id_list.value ?.marshaller())
    }
    // This field and the two that nest QuestionReferencesWhereInput recurse into this same
    // marshaller, so how deep the output goes depends only on how deeply the filters are nested.
    if (parent_id_data.defined) {
      writer.writeObject("parent_id_data", parent_id_data.value ?.marshaller())
    }
    if (question_references_parent_id_list.defined) {
      writer.writeObject("question_references_parent_id_list",
          question_references_parent_id_list.value ?.marshaller())
    }
    if (school_subject_id_data.defined) {
      writer.writeObject("school_subject_id_data", school_subject_id_data.value ?.marshaller())
    }
    if (question_reference_materials_question_reference_id_list.defined) {
      writer.writeObject("question_reference_materials_question_reference_id_list",
          question_reference_materials_question_reference_id_list.value ?.marshaller())
    }
    if (_and.defined) {
      // A defined but null list is written as null. Null items inside a list are written as null
      // entries instead of being dropped.
      writer.writeList("_and", _and.value ?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
            listItemWriter.writeObject(it ?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value ?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
            listItemWriter.writeObject(it ?.marshaller())
          }
        }
      })
    }
    // _not holds one nested filter, not a list, so it is written with writeObject and not
    // writeList.
    if (_not.defined) {
      writer.writeObject("_not", _not.value ?.marshaller())
    }
  }
}
