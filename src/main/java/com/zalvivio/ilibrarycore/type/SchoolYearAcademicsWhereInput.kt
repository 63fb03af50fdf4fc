/*
 * Describes a filter on school year academics records as a GraphQL input object and serializes it
 * through Apollo's input field writer. Each property is an Input wrapper that starts absent, so a
 * caller sets only the conditions it needs. The marshaller goes through the properties in
 * declaration order and writes a key only for those marked defined, passing each value on to that
 * value's own marshaller. Nested filters on related records, plus the _and, _or and _not entries,
 * let conditions be combined into a tree.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * As a data class, two filters holding equal Input values compare equal, and copy() can build a
 * variant filter by changing one condition.
 */
data class SchoolYearAcademicsWhereInput(
        val id: Input<UUIDComparisonInput> = Input.absent(),
        val created_at: Input<DateTimeComparisonInput> = Input.absent(),
        val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
        val school_id: Input<UUIDComparisonInput> = Input.absent(),
        val school_year: Input<StringComparisonInput> = Input.absent(),
        val active: Input<BooleanComparisonInput> = Input.absent(),
        val start_date: Input<DateTimeComparisonInput> = Input.absent(),
        val end_date: Input<DateTimeComparisonInput> = Input.absent(),
        val full_day_school: Input<BooleanComparisonInput> = Input.absent(),
        val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
        val school_academics_school_year_academic_id_list: Input<SchoolAcademicsWhereInput> = Input.absent(),
        val school_grades_school_year_academic_id_list: Input<SchoolGradesWhereInput> = Input.absent(),
        val school_subject_teachers_school_year_academic_id_list: Input<SchoolSubjectTeachersWhereInput> = Input.absent(),
        val school_semesters_school_year_academic_id_list: Input<SchoolSemestersWhereInput> = Input.absent(),
        val _and: Input<List<SchoolYearAcademicsWhereInput?>?> = Input.absent(),
        val _or: Input<List<SchoolYearAcademicsWhereInput?>?> = Input.absent(),
        val _not: Input<SchoolYearAcademicsWhereInput> = Input.absent()
) : InputType {
    /**
     * An absent property produces no key at all. A property that is defined but holds null is
     * still written, with null handed to the writer in place of a nested marshaller.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (id.defined) {
            // Example: SchoolYearAcademicsWhereInput(id = Input.fromNullable(x)) writes only the
            // id key, because every other branch sees defined as false.
            writer.writeObject("id", id.value?.marshaller())
        }
        if (created_at.defined) {
            writer.writeObject("created_at", created_at.value?.marshaller())
        }
        if (updated_at.defined) {
            writer.writeObject("updated_at", updated_at.value?.marshaller())
        }
        if (school_id.defined) {
            writer.writeObject("school_id", school_id.value?.marshaller())
        }
        if (school_year.defined) {
            writer.writeObject("school_year", school_year.value?.marshaller())
        }
        if (active.defined) {
            writer.writeObject("active", active.value?.marshaller())
        }
        if (start_date.defined) {
            writer.writeObject("start_date", start_date.value?.marshaller())
        }
        if (end_date.defined) {
            writer.writeObject("end_date", end_date.value?.marshaller())
        }
        if (full_day_school.defined) {
            writer.writeObject("full_day_school", full_day_school.value?.marshaller())
        }
        if (school_id_data.defined) {
            // Filters through the related school record by taking a whole SchoolsWhereInput, whose
            // own marshaller writes the nested keys.
            writer.writeObject("school_id_data", school_id_data.value?.marshaller())
        }
        if (school_academics_school_year_academic_id_list.defined) {
            // Although the key ends in list, this property and the three after it each take a
            // single where-input object, not a list.
            writer.writeObject("school_academics_school_year_academic_id_list", school_academics_school_year_academic_id_list.value?.marshaller())
        }
        if (school_grades_school_year_academic_id_list.defined) {
            writer.writeObject("school_grades_school_year_academic_id_list", school_grades_school_year_academic_id_list.value?.marshaller())
        }
        if (school_subject_teachers_school_year_academic_id_list.defined) {
            writer.writeObject("school_subject_teachers_school_year_academic_id_list", school_subject_teachers_school_year_academic_id_list.value?.marshaller())
        }
        if (school_semesters_school_year_academic_id_list.defined) {
            writer.writeObject("school_semesters_school_year_academic_id_list", school_semesters_school_year_academic_id_list.value?.marshaller())
        }
        if (_and.defined) {
            // A defined list is written item by item. A null item reaches the writer as null, and
            // a null list reaches it with no ListWriter. Each item is another instance of this
            // class, so nesting goes as deep as the caller builds it.
            writer.writeList("_and", _and.value?.let { values ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    values.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            })
        }
        if (_or.defined) {
            // Serialized the same way as _and; only the key name differs.
            writer.writeList("_or", _or.value?.let { values ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    values.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            })
        }
        if (_not.defined) {
            // Holds one nested filter of this same type, written through its own marshaller.
            writer.writeObject("_not", _not.value?.marshaller())
        }
    }
}
