/*
 * Builds a GraphQL filter for school subject materials and serializes it through Apollo's input
 * marshalling. Each property wraps a comparison or a nested filter in Input, and the marshaller
 * writes only the properties whose Input is defined. Nested filters and the _and, _or and _not
 * combinators call their own marshallers, so one instance can describe a whole tree of conditions.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a filter with only material_name set writes just
 * that one key.
 */
data class SchoolSubjectMaterialsWhereInput(
    val id: Input<UUIDComparisonInput?> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
    val school_subject_id: Input<UUIDComparisonInput?> = Input.absent(),
    val material_name: Input<StringComparisonInput?> = Input.absent(),
    val teacher_id: Input<UUIDComparisonInput?> = Input.absent(),
    val material_url: Input<StringComparisonInput?> = Input.absent(),
    val material_size: Input<StringComparisonInput?> = Input.absent(),
    val material_file_id: Input<UUIDComparisonInput?> = Input.absent(),
    val school_subject_id_data: Input<SchoolSubjectsWhereInput?> = Input.absent(),
    val teacher_id_data: Input<UsersWhereInput?> = Input.absent(),
    val material_file_id_data: Input<StorageFileMetadataWhereInput?> = Input.absent(),
    val _and: Input<List<SchoolSubjectMaterialsWhereInput?>?> = Input.absent(),
    val _or: Input<List<SchoolSubjectMaterialsWhereInput?>?> = Input.absent(),
    val _not: Input<SchoolSubjectMaterialsWhereInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input holding null still reaches writeObject, with null in place of a
      // marshaller, so the key is written instead of skipped.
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
    if (material_name.defined) {
      writer.writeObject("material_name", material_name.value?.marshaller())
    }
    if (teacher_id.defined) {
      writer.writeObject("teacher_id", teacher_id.value?.marshaller())
    }
    if (material_url.defined) {
      writer.writeObject("material_url", material_url.value?.marshaller())
    }
    if (material_size.defined) {
      writer.writeObject("material_size", material_size.value?.marshaller())
    }
    if (material_file_id.defined) {
      writer.writeObject("material_file_id", material_file_id.value?.marshaller())
    }
    // The _data properties take whole filters of related types, whose marshallers write their own
    // defined fields inside this object.
    if (school_subject_id_data.defined) {
      writer.writeObject("school_subject_id_data", school_subject_id_data.value?.marshaller())
    }
    if (teacher_id_data.defined) {
      writer.writeObject("teacher_id_data", teacher_id_data.value?.marshaller())
    }
    if (material_file_id_data.defined) {
      writer.writeObject("material_file_id_data", material_file_id_data.value?.marshaller())
    }
    // Elements are written in list order; a null element is passed to writeObject as null, and a
    // null list gives writeList null instead of a ListWriter.
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    // Takes one nested filter, which may itself hold further _and, _or or _not entries.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
