/*
 * Turns a set of optional comparison filters on assignment records into a nested input object for
 * Apollo GraphQL queries. Each constructor field holds one filter, and each defaults to absent.
 * marshal checks every field in declaration order and writes only the defined ones, under keys
 * that match the property names. Relation fields and the _and, _or and _not combinators hold
 * further where-inputs, so filters nest to any depth through each child's own marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Input.absent() leaves a key out of the output entirely, while a present Input holding null still
 * has the key written, just with a null value.
 */
data class SchoolSubjectAssignmentsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_subject_schedule_id: Input<UUIDComparisonInput> = Input.absent(),
  val assignment_name: Input<StringComparisonInput> = Input.absent(),
  val assignment_due_date: Input<DateComparisonInput> = Input.absent(),
  val assignment_material_url: Input<StringComparisonInput> = Input.absent(),
  val assignment_description: Input<StringComparisonInput> = Input.absent(),
  val assignment_material_size: Input<StringComparisonInput> = Input.absent(),
  val assignment_material_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_subject_schedule_id_data: Input<SchoolSubjectSchedulesWhereInput> = Input.absent(),
  val school_students_assignment_deliveries_school_subject_assignment_id_list:
      Input<SchoolStudentsAssignmentDeliveriesWhereInput> = Input.absent(),
  val assignment_material_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val _and: Input<List<SchoolSubjectAssignmentsWhereInput>> = Input.absent(),
  val _or: Input<List<SchoolSubjectAssignmentsWhereInput>> = Input.absent(),
  val _not: Input<SchoolSubjectAssignmentsWhereInput> = Input.absent()
) : InputType {
  /**
   * Every call returns a new marshaller that reads the immutable fields only when marshal runs, so
   * one instance can be marshalled any number of times.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (id.defined) {
        // A defined Input with a null value passes null to writeObject rather than skipping the
        // key, so the filter is sent as an explicit null.
        writer.writeObject("id", id.value?.marshaller())
      }
      if (created_at.defined) {
        writer.writeObject("created_at", created_at.value?.marshaller())
      }
      if (updated_at.defined) {
        writer.writeObject("updated_at", updated_at.value?.marshaller())
      }
      if (school_subject_schedule_id.defined) {
        writer.writeObject("school_subject_schedule_id",
            school_subject_schedule_id.value?.marshaller())
      }
      if (assignment_name.defined) {
        writer.writeObject("assignment_name", assignment_name.value?.marshaller())
      }
      if (assignment_due_date.defined) {
        writer.writeObject("assignment_due_date", assignment_due_date.value?.marshaller())
      }
      if (assignment_material_url.defined) {
        writer.writeObject("assignment_material_url", assignment_material_url.value?.marshaller())
      }
      if (assignment_description.defined) {
        writer.writeObject("assignment_description", assignment_description.value?.marshaller())
      }
      if (assignment_material_size.defined) {
        writer.writeObject("assignment_material_size", assignment_material_size.value?.marshaller())
      }
      if (assignment_material_file_id.defined) {
        writer.writeObject("assignment_material_file_id",
            assignment_material_file_id.value?.marshaller())
      }
      // Relation filters recurse into another where-input, which writes its own defined fields as
      // a nested object under this key.
      if (school_subject_schedule_id_data.defined) {
        writer.writeObject("school_subject_schedule_id_data",
            school_subject_schedule_id_data.value?.marshaller())
      }
      if (school_students_assignment_deliveries_school_subject_assignment_id_list.defined) {
        writer.writeObject("school_students_assignment_deliveries_school_subject_assignment_id_list",
            school_students_assignment_deliveries_school_subject_assignment_id_list.value?.marshaller())
      }
      if (assignment_material_file_id_data.defined) {
        writer.writeObject("assignment_material_file_id_data",
            assignment_material_file_id_data.value?.marshaller())
      }
      if (_and.defined) {
        // The ListWriter's items are written only when the writer calls write. For example, an
        // _and of two filters gives a two-element list of objects in the original order.
        writer.writeList("_and", _and.value?.let { _andValue ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              // A null list element is passed through as a null object instead of being dropped,
              // so the list keeps its length.
              _andValue.forEach { _andValueItem -> listItemWriter.writeObject(_andValueItem?.marshaller()) }
            }
          }
        })
      }
      if (_or.defined) {
        writer.writeList("_or", _or.value?.let { _orValue ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              _orValue.forEach { _orValueItem -> listItemWriter.writeObject(_orValueItem?.marshaller()) }
            }
          }
        })
      }
      if (_not.defined) {
        // _not holds one filter rather than a list, so it is written as a single nested object.
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }
}
