/*
 * Builds a GraphQL filter for school semester program detail records. Each field is an optional
 * comparison, and the filter can nest itself through _and, _or and _not to form boolean trees.
 * Callers set only the fields they need by named arguments. The marshaller then writes just the
 * defined fields into the request variables. equals, hashCode and toString each cover all fourteen
 * fields, so two filters built from the same inputs compare and hash alike.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), which is not defined and so is left out of the
 * output. An Input that is defined but holds null is still written, as a null value.
 */
class SchoolSemesterProgramDetailsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_semester_program_id: Input<UUIDComparisonInput> = Input.absent(),
  val core_base_competencies: Input<JSONComparisonInput> = Input.absent(),
  val meeting_date: Input<JSONComparisonInput> = Input.absent(),
  val assessment: Input<BooleanComparisonInput> = Input.absent(),
  val assessment_description: Input<StringComparisonInput> = Input.absent(),
  val row_color: Input<StringComparisonInput> = Input.absent(),
  val duration: Input<IntComparisonInput> = Input.absent(),
  val school_semester_program_id_data: Input<SchoolSemesterProgramsWhereInput> = Input.absent(),
  val _and: Input<List<SchoolSemesterProgramDetailsWhereInput?>?> = Input.absent(),
  val _or: Input<List<SchoolSemesterProgramDetailsWhereInput?>?> = Input.absent(),
  val _not: Input<SchoolSemesterProgramDetailsWhereInput?> = Input.absent()
) : InputType {
  /**
   * Each field is checked against its defined flag before it is written. When the wrapped value is
   * null, value?.marshaller() hands the writer null in place of a nested object.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      // For example, a filter that sets only id writes the single key "id", and the other thirteen
      // keys are skipped.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (school_semester_program_id.defined) {
      writer.writeObject("school_semester_program_id", school_semester_program_id.value?.marshaller())
    }
    if (core_base_competencies.defined) {
      writer.writeObject("core_base_competencies", core_base_competencies.value?.marshaller())
    }
    if (meeting_date.defined) {
      writer.writeObject("meeting_date", meeting_date.value?.marshaller())
    }
    if (assessment.defined) {
      writer.writeObject("assessment", assessment.value?.marshaller())
    }
    if (assessment_description.defined) {
      writer.writeObject("assessment_description", assessment_description.value?.marshaller())
    }
    if (row_color.defined) {
      writer.writeObject("row_color", row_color.value?.marshaller())
    }
    if (duration.defined) {
      writer.writeObject("duration", duration.value?.marshaller())
    }
    if (school_semester_program_id_data.defined) {
      // This field nests a filter on the related program record, so marshalling recurses into that
      // input's own marshaller.
      writer.writeObject("school_semester_program_id_data",
          school_semester_program_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A null list passes null to writeList, skipping the ListWriter. Otherwise each element is
      // written in order, and a null element is written as a null object.
      writer.writeList("_and", _and.value?.let { _andItem -> InputFieldWriter.ListWriter.invoke { listItemWriter ->
        for (_andItem_1 in _andItem) {
          listItemWriter.writeObject(_andItem_1?.marshaller())
        }
      } })
    }
    if (_or.defined) {
      // Same scheme as _and: the list itself may be null, and so may any element.
      writer.writeList("_or", _or.value?.let { _orItem -> InputFieldWriter.ListWriter.invoke { listItemWriter ->
        for (_orItem_1 in _orItem) {
          listItemWriter.writeObject(_orItem_1?.marshaller())
        }
      } })
    }
    // Wraps one nested filter. Nesting depth here and in _and/_or sets the recursion depth of
    // marshalling.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * Compares the Input wrappers field by field in declaration order and returns false at the first
   * mismatch. It relies on Input's own equals for each field.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SchoolSemesterProgramDetailsWhereInput) {
      return false
    }
    if (this.id != other.id) {
      return false
    }
    if (this.created_at != other.created_at) {
      return false
    }
    if (this.updated_at != other.updated_at) {
      return false
    }
    if (this.school_semester_program_id != other.school_semester_program_id) {
      return false
    }
    if (this.core_base_competencies != other.core_base_competencies) {
      return false
    }
    if (this.meeting_date != other.meeting_date) {
      return false
    }
    if (this.assessment != other.assessment) {
      return false
    }
    if (this.assessment_description != other.assessment_description) {
      return false
    }
    if (this.row_color != other.row_color) {
      return false
    }
    if (this.duration != other.duration) {
      return false
    }
    if (this.school_semester_program_id_data != other.school_semester_program_id_data) {
      return false
    }
    if (this._and != other._and) {
      return false
    }
    if (this._or != other._or) {
      return false
    }
    if (this._not != other._not) {
      return false
    }
    return true
  }

  /**
   * Folds the fields with multiplier 31, so field order matters. For example, hashes 1 then 2 give
   * 31*1+2 = 33. Int overflow simply wraps. Any field added to equals must also be added here.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + school_semester_program_id.hashCode()
    result = 31 * result + core_base_competencies.hashCode()
    result = 31 * result + meeting_date.hashCode()
    result = 31 * result + assessment.hashCode()
    result = 31 * result + assessment_description.hashCode()
    result = 31 * result + row_color.hashCode()
    result = 31 * result + duration.hashCode()
    result = 31 * result + school_semester_program_id_data.hashCode()
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    return result
  }

  /**
   * Prints the Input wrappers themselves, not unwrapped values, so absent fields still appear.
   */
  override fun toString(): String = "SchoolSemesterProgramDetailsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, school_semester_program_id=$school_semester_program_id, core_base_competencies=$core_base_competencies, meeting_date=$meeting_date, assessment=$assessment, assessment_description=$assessment_description, row_color=$row_color, duration=$duration, school_semester_program_id_data=$school_semester_program_id_data, _and=$_and, _or=$_or, _not=$_not)"
}
