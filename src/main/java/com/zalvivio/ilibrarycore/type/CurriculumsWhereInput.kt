/*
 * Builds a filter for curriculum records and serializes it into GraphQL input fields through
 * Apollo's InputFieldMarshaller. Each constructor parameter wraps a comparison or nested filter in
 * Input and defaults to absent. marshal writes only the fields marked defined. The _and, _or and
 * _not fields hold further instances of this class, so one filter forms a tree that marshal walks
 * recursively. equals, hashCode and toString all work over the same twelve Input fields.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field is a val fixed at construction, so changing a filter means building a new instance.
 */
class CurriculumsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val curriculum_name: Input<StringComparisonInput> = Input.absent(),
  val description: Input<StringComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_category: Input<StringComparisonInput> = Input.absent(),
  val curriculum_subjects_curriculum_id_list: Input<CurriculumSubjectsWhereInput> = Input.absent(),
  val school_curriculums_curriculum_id_list: Input<SchoolCurriculumsWhereInput> = Input.absent(),
  val _and: Input<List<CurriculumsWhereInput>> = Input.absent(),
  val _or: Input<List<CurriculumsWhereInput>> = Input.absent(),
  val _not: Input<CurriculumsWhereInput> = Input.absent()
) : InputType {
  /**
   * Each call creates a new anonymous marshaller. It reads the fields at marshal time and writes
   * them in declaration order.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Fields that are not defined are skipped, so absent filters never reach the payload. A
          // defined Input holding null still reaches the writer, with a null marshaller in place
          // of an object.
          if (id.defined) {
            writer.writeObject("id", id.value?.marshaller())
          }
          if (created_at.defined) {
            writer.writeObject("created_at", created_at.value?.marshaller())
          }
          if (updated_at.defined) {
            writer.writeObject("updated_at", updated_at.value?.marshaller())
          }
          if (curriculum_name.defined) {
            writer.writeObject("curriculum_name", curriculum_name.value?.marshaller())
          }
          if (description.defined) {
            writer.writeObject("description", description.value?.marshaller())
          }
          if (deleted_at.defined) {
            writer.writeObject("deleted_at", deleted_at.value?.marshaller())
          }
          if (school_category.defined) {
            writer.writeObject("school_category", school_category.value?.marshaller())
          }
          // Relation filters delegate to the nested where-input's own marshaller, so the related
          // records' conditions appear as a nested object under this key.
          if (curriculum_subjects_curriculum_id_list.defined) {
            writer.writeObject(
              "curriculum_subjects_curriculum_id_list",
              curriculum_subjects_curriculum_id_list.value?.marshaller()
            )
          }
          if (school_curriculums_curriculum_id_list.defined) {
            writer.writeObject(
              "school_curriculums_curriculum_id_list",
              school_curriculums_curriculum_id_list.value?.marshaller()
            )
          }
          // Each list element is written with its own marshaller, and that element may hold its
          // own _and or _or lists. The nesting in the output therefore matches the nesting of the
          // instances. A defined Input with a null list passes writeList a null ListWriter.
          if (_and.defined) {
            writer.writeList("_and", _and.value?.let { value ->
              InputFieldWriter.ListWriter { listItemWriter ->
                for (_item in value) {
                  listItemWriter.writeObject(_item?.marshaller())
                }
              }
            })
          }
          if (_or.defined) {
            writer.writeList("_or", _or.value?.let { value ->
              InputFieldWriter.ListWriter { listItemWriter ->
                for (_item in value) {
                  listItemWriter.writeObject(_item?.marshaller())
                }
              }
            })
          }
          // _not takes a single nested filter rather than a list.
          if (_not.defined) {
            writer.writeObject("_not", _not.value?.marshaller())
          }
        }
      }

  /**
   * Compares the Input wrappers field by field and returns at the first mismatch. Nested filters
   * compare through this same equals, so equality is structural across the whole tree.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CurriculumsWhereInput) return false
    if (id != other.id) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (curriculum_name != other.curriculum_name) return false
    if (description != other.description) return false
    if (deleted_at != other.deleted_at) return false
    if (school_category != other.school_category) return false
    if (curriculum_subjects_curriculum_id_list != other.curriculum_subjects_curriculum_id_list) return false
    if (school_curriculums_curriculum_id_list != other.school_curriculums_curriculum_id_list) return false
    if (_and != other._and) return false
    if (_or != other._or) return false
    if (_not != other._not) return false

    return true
  }

  /**
   * Folds each field's hash in declaration order with multiplier 31, covering the same fields
   * equals checks. For hashes a, b, c of the first three fields, the partial result is
   * 31*(31*a+b)+c. Int arithmetic wraps on overflow.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + curriculum_name.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + deleted_at.hashCode()
    result = 31 * result + school_category.hashCode()
    result = 31 * result + curriculum_subjects_curriculum_id_list.hashCode()
    result = 31 * result + school_curriculums_curriculum_id_list.hashCode()
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    return result
  }

  /**
   * Prints the Input wrappers as they stand, so the output shows each wrapper's own string form
   * rather than only the inner values.
   */
  override fun toString(): String {
    return "CurriculumsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, curriculum_name=$curriculum_name, description=$description, deleted_at=$deleted_at, school_category=$school_category, curriculum_subjects_curriculum_id_list=$curriculum_subjects_curriculum_id_list, school_curriculums_curriculum_id_list=$school_curriculums_curriculum_id_list, _and=$_and, _or=$_or, _not=$_not)"
  }
}
