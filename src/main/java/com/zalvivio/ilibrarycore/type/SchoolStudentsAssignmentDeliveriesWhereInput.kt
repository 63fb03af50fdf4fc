/*
 * Builds a filter object for querying student assignment deliveries and serialises it as a GraphQL
 * input. Each property wraps one of three things in an Input that records whether it was set: a
 * comparison input, a where input for a related type, or this same type. The marshaller walks the
 * properties in declaration order and writes only the defined ones, recursing into each nested
 * input's own marshaller. That recursion lets _and, _or and _not nest conditions to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to absent, so a caller sets only the conditions it needs; for example,
 * supplying only score yields an object with the single key score.
 */
data class SchoolStudentsAssignmentDeliveriesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_subject_assignment_id: Input<UUIDComparisonInput> = Input.absent(),
  val student_id: Input<UUIDComparisonInput> = Input.absent(),
  val assigment_delivery_url: Input<StringComparisonInput> = Input.absent(),
  val assigment_delivery_description: Input<StringComparisonInput> = Input.absent(),
  val assigment_delivery_size: Input<StringComparisonInput> = Input.absent(),
  val score: Input<IntComparisonInput> = Input.absent(),
  val assigment_delivery_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_subject_assignment_id_data: Input<SchoolSubjectAssignmentsWhereInput> = Input.absent(),
  val student_id_data: Input<UsersWhereInput> = Input.absent(),
  val assigment_delivery_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val _and: Input<List<SchoolStudentsAssignmentDeliveriesWhereInput?>?> = Input.absent(),
  val _or: Input<List<SchoolStudentsAssignmentDeliveriesWhereInput?>?> = Input.absent(),
  val _not: Input<SchoolStudentsAssignmentDeliveriesWhereInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (school_subject_assignment_id.defined) {
      writer.writeObject("school_subject_assignment_id",
          school_subject_assignment_id.value?.marshaller())
    }
    if (student_id.defined) {
      writer.writeObject("student_id", student_id.value?.marshaller())
    }
    if (assigment_delivery_url.defined) {
      writer.writeObject("assigment_delivery_url", assigment_delivery_url.value?.marshaller())
    }
    if (assigment_delivery_description.defined) {
      writer.writeObject("assigment_delivery_description",
          assigment_delivery_description.value?.marshaller())
    }
    if (assigment_delivery_size.defined) {
      writer.writeObject("assigment_delivery_size", assigment_delivery_size.value?.marshaller())
    }
    if (score.defined) {
      writer.writeObject("score", score.value?.marshaller())
    }
    if (assigment_delivery_file_id.defined) {
      writer.writeObject("assigment_delivery_file_id", assigment_delivery_file_id.value?.marshaller())
    }
    // The _data fields hold where inputs of other types, so writing them hands control to those
    // types' marshallers.
    if (school_subject_assignment_id_data.defined) {
      writer.writeObject("school_subject_assignment_id_data",
          school_subject_assignment_id_data.value?.marshaller())
    }
    if (student_id_data.defined) {
      writer.writeObject("student_id_data", student_id_data.value?.marshaller())
    }
    if (assigment_delivery_file_id_data.defined) {
      writer.writeObject("assigment_delivery_file_id_data",
          assigment_delivery_file_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // The list is wrapped in a ListWriter only when it is non-null; a null list reaches
      // writeList as null. Elements are written in order through their own marshallers, and a null
      // element is passed as a null object.
      writer.writeList("_and", _and.value?.let {
          value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
              valueItem -> listItemWriter.writeObject(valueItem?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      // Same shape as _and; only the key differs.
      writer.writeList("_or", _or.value?.let {
          value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach {
              valueItem -> listItemWriter.writeObject(valueItem?.marshaller()) }
        }
      })
    }
    if (_not.defined) {
      // _not takes a single nested filter rather than a list.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
