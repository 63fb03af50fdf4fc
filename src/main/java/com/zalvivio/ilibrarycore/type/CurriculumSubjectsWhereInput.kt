/*
 * Builds a where-filter for curriculum-subject records to send as a GraphQL input object, where
 * each field is an optional comparison or a nested filter. The marshaller writes only the fields
 * whose Input is defined, so absent fields are left out of the request. The _and, _or and _not
 * fields hold this same type, which lets filters nest recursively. equals and hashCode both cover
 * all ten fields.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every constructor parameter defaults to Input.absent(), so callers set only the conditions they
 * need.
 */
class CurriculumSubjectsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val curriculum_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_subject_id: Input<UUIDComparisonInput> = Input.absent(),
  val curriculum_id_data: Input<CurriculumsWhereInput> = Input.absent(),
  val school_subject_id_data: Input<SchoolSubjectsWhereInput> = Input.absent(),
  val _and: Input<List<CurriculumSubjectsWhereInput?>> = Input.absent(),
  val _or: Input<List<CurriculumSubjectsWhereInput?>> = Input.absent(),
  val _not: Input<CurriculumSubjectsWhereInput> = Input.absent()
) : InputType {
  /**
   * Fields are written in declaration order. Each is checked with defined rather than for null, so
   * a defined Input holding null still reaches the writer as null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // When id is defined but holds no value, the safe call yields null and null is passed as the
      // object marshaller.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (curriculum_id.defined) {
      writer.writeObject("curriculum_id", curriculum_id.value?.marshaller())
    }
    if (school_subject_id.defined) {
      writer.writeObject("school_subject_id", school_subject_id.value?.marshaller())
    }
    if (curriculum_id_data.defined) {
      writer.writeObject("curriculum_id_data", curriculum_id_data.value?.marshaller())
    }
    if (school_subject_id_data.defined) {
      writer.writeObject("school_subject_id_data", school_subject_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A null list passes null to writeList. Each item is written through its own marshaller,
      // recursing into nested filters, and a null item is passed to writeObject as null.
      writer.writeList("_and", _and.value?.let { list_ ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list_?.forEach { list_Item ->
            listItemWriter.writeObject(list_Item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list_ ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list_?.forEach { list_Item ->
            listItemWriter.writeObject(list_Item?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // A single nested filter is marshalled recursively, just like each item in _and and _or.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * The Input wrappers are compared in field order, and the method returns false at the first one
   * that differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CurriculumSubjectsWhereInput) return false
    if (id != other.id) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (curriculum_id != other.curriculum_id) return false
    if (school_subject_id != other.school_subject_id) return false
    if (curriculum_id_data != other.curriculum_id_data) return false
    if (school_subject_id_data != other.school_subject_id_data) return false
    if (_and != other._and) return false
    if (_or != other._or) return false
    if (_not != other._not) return false
    return true
  }

  /**
   * This folds the same ten fields with multiplier 31, with Int overflow wrapping silently. For
   * example, if id hashes to 2 and created_at to 5, the result after two steps is 31*2+5 = 67.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + curriculum_id.hashCode()
    result = 31 * result + school_subject_id.hashCode()
    result = 31 * result + curriculum_id_data.hashCode()
    result = 31 * result + school_subject_id_data.hashCode()
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    return result
  }

  override fun toString(): String =
      "CurriculumSubjectsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, curriculum_id=$curriculum_id, school_subject_id=$school_subject_id, curriculum_id_data=$curriculum_id_data, school_subject_id_data=$school_subject_id_data, _and=$_and, _or=$_or, _not=$_not)"
}
