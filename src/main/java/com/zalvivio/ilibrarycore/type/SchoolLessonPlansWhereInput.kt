/*
 * Builds a GraphQL filter for lesson plan records and serializes it through Apollo's input
 * marshalling. Each property wraps either a comparison input or a nested where-input in Input. The
 * marshaller visits the properties in declaration order and writes only those marked defined.
 * Relation fields hand off to the related type's own marshaller, while _and, _or and _not recurse
 * into this same type, so filters can nest to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to absent, so a filter built with only teacher_id set serializes to a
 * single teacher_id entry.
 */
data class SchoolLessonPlansWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_subject_id: Input<UUIDComparisonInput> = Input.absent(),
  val teacher_id: Input<UUIDComparisonInput> = Input.absent(),
  val session_title: Input<StringComparisonInput> = Input.absent(),
  val session_description: Input<StringComparisonInput> = Input.absent(),
  val lesson_plan_url: Input<StringComparisonInput> = Input.absent(),
  val lesson_plan_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_subject_id_data: Input<SchoolSubjectsWhereInput> = Input.absent(),
  val teacher_id_data: Input<UsersWhereInput> = Input.absent(),
  val lesson_plan_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val _and: Input<List<SchoolLessonPlansWhereInput>> = Input.absent(),
  val _or: Input<List<SchoolLessonPlansWhereInput>> = Input.absent(),
  val _not: Input<SchoolLessonPlansWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input holding null still writes the key, with a null object, which differs from
      // leaving the field out entirely.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (school_subject_id.defined) {
      writer.writeObject("school_subject_id", school_subject_id.value?.marshaller())
    }
    if (teacher_id.defined) {
      writer.writeObject("teacher_id", teacher_id.value?.marshaller())
    }
    if (session_title.defined) {
      writer.writeObject("session_title", session_title.value?.marshaller())
    }
    if (session_description.defined) {
      writer.writeObject("session_description", session_description.value?.marshaller())
    }
    if (lesson_plan_url.defined) {
      writer.writeObject("lesson_plan_url", lesson_plan_url.value?.marshaller())
    }
    if (lesson_plan_file_id.defined) {
      writer.writeObject("lesson_plan_file_id", lesson_plan_file_id.value?.marshaller())
    }
    if (school_subject_id_data.defined) {
      // This nested where-input filters through the related subject record rather than comparing a
      // column on the lesson plan itself.
      writer.writeObject("school_subject_id_data", school_subject_id_data.value?.marshaller())
    }
    if (teacher_id_data.defined) {
      writer.writeObject("teacher_id_data", teacher_id_data.value?.marshaller())
    }
    if (lesson_plan_file_id_data.defined) {
      writer.writeObject("lesson_plan_file_id_data", lesson_plan_file_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element is written as an object through its own marshaller. An empty list writes
      // an empty list, and a defined null writes null for the key.
      writer.writeList("_and", _and.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { _and ->
              listItemWriter.writeObject(_and?.marshaller())
            }
          }
        })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { _or ->
              listItemWriter.writeObject(_or?.marshaller())
            }
          }
        })
    }
    // _not takes a single filter rather than a list, so it wraps exactly one nested condition.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
