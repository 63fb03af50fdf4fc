/*
 * Holds a filter for querying school grade subjects and serializes it as a GraphQL input object
 * through Apollo's marshalling interfaces. Each field wraps its condition in Input, so the caller
 * can tell a condition that was left out apart from one that was set. The marshaller walks the
 * fields in declaration order and writes only the defined ones, handing each nested comparison or
 * where-input its own marshaller. The _and, _or and _not fields reuse this same type, so
 * conditions can be combined into a tree of any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so a filter built as
 * SchoolGradeSubjectsWhereInput(kkm = Input.fromNullable(x)) sends only the kkm key and the server
 * sees no other condition.
 */
data class SchoolGradeSubjectsWhereInput(
        val id: Input<UUIDComparisonInput> = Input.absent(),
        val created_at: Input<DateTimeComparisonInput> = Input.absent(),
        val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
        val school_grade_id: Input<UUIDComparisonInput> = Input.absent(),
        val school_subject_id: Input<UUIDComparisonInput> = Input.absent(),
        val school_id: Input<UUIDComparisonInput> = Input.absent(),
        val is_active: Input<BooleanComparisonInput> = Input.absent(),
        val description: Input<StringComparisonInput> = Input.absent(),
        val kkm: Input<IntComparisonInput> = Input.absent(),
        val abbreviation: Input<StringComparisonInput> = Input.absent(),
        val serial_number: Input<IntComparisonInput> = Input.absent(),
        val group_name: Input<StringComparisonInput> = Input.absent(),
        val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
        val school_grade_id_data: Input<SchoolGradesWhereInput> = Input.absent(),
        val school_subject_id_data: Input<SchoolSubjectsWhereInput> = Input.absent(),
        val school_subject_schedules_school_grade_subject_id_list: Input<SchoolSubjectSchedulesWhereInput> = Input.absent(),
        val assessments_school_grade_subject_id_list: Input<AssessmentsWhereInput> = Input.absent(),
        val _and: Input<List<SchoolGradeSubjectsWhereInput>> = Input.absent(),
        val _or: Input<List<SchoolGradeSubjectsWhereInput>> = Input.absent(),
        val _not: Input<SchoolGradeSubjectsWhereInput> = Input.absent()
) : InputType {
    // Called by Apollo when the variables are serialized; the writer is driven once per call, and
    // nested inputs are serialized by their own marshallers as the tree is walked.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (id.defined) writer.writeObject("id", id.value?.marshaller())
        if (created_at.defined) writer.writeObject("created_at", created_at.value?.marshaller())
        if (updated_at.defined) writer.writeObject("updated_at", updated_at.value?.marshaller())
        if (school_grade_id.defined) writer.writeObject("school_grade_id", school_grade_id.value?.marshaller())
        if (school_subject_id.defined) writer.writeObject("school_subject_id", school_subject_id.value?.marshaller())
        if (school_id.defined) writer.writeObject("school_id", school_id.value?.marshaller())
        if (is_active.defined) writer.writeObject("is_active", is_active.value?.marshaller())
        if (description.defined) writer.writeObject("description", description.value?.marshaller())
        if (kkm.defined) writer.writeObject("kkm", kkm.value?.marshaller())
        if (abbreviation.defined) writer.writeObject("abbreviation", abbreviation.value?.marshaller())
        if (serial_number.defined) writer.writeObject("serial_number", serial_number.value?.marshaller())
        if (group_name.defined) writer.writeObject("group_name", group_name.value?.marshaller())
        if (deleted_at.defined) writer.writeObject("deleted_at", deleted_at.value?.marshaller())
        // These fields filter through related records, each by its own where-input type, rather
        // than by a scalar comparison on this record.
        if (school_grade_id_data.defined) writer.writeObject("school_grade_id_data", school_grade_id_data.value?.marshaller())
        if (school_subject_id_data.defined) writer.writeObject("school_subject_id_data", school_subject_id_data.value?.marshaller())
        if (school_subject_schedules_school_grade_subject_id_list.defined) writer.writeObject("school_subject_schedules_school_grade_subject_id_list", school_subject_schedules_school_grade_subject_id_list.value?.marshaller())
        if (assessments_school_grade_subject_id_list.defined) writer.writeObject("assessments_school_grade_subject_id_list", assessments_school_grade_subject_id_list.value?.marshaller())
        // A list is written through a ListWriter whose items are written one by one; with three
        // filters in _and, three objects go out in the same order.
        if (_and.defined) writer.writeList("_and", _and.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
        value.forEach {
        // A null element in the list passes a null marshaller for that item.
        listItemWriter.writeObject(it?.marshaller()) } } })
        if (_or.defined) writer.writeList("_or", _or.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
        value.forEach {
        listItemWriter.writeObject(it?.marshaller()) } } })
        // _not holds a single nested filter rather than a list, so it uses writeObject like the
        // scalar comparisons above.
        if (_not.defined) writer.writeObject("_not", _not.value?.marshaller())
    }
}
