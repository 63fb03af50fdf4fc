/*
 * Describes a filter over school grade records as a tree of optional conditions and serializes
 * only the conditions a caller actually set. Each property is an Apollo Input that starts absent,
 * so a filter built with just grade_level set writes one key and nothing else. Scalar columns
 * carry comparison inputs, the _data and _list properties nest the filters of related records, and
 * _and, _or and _not combine whole SchoolGradesWhereInput values. Serialization is recursive:
 * marshaller walks the properties in declaration order and hands every set condition to that
 * condition's own marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so callers name only the conditions they want and
 * the remaining keys are left out of the output entirely, rather than being sent as null.
 */
data class SchoolGradesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_year_academic_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_grade_major_id: Input<UUIDComparisonInput> = Input.absent(),
  val grade_name: Input<StringComparisonInput> = Input.absent(),
  val description: Input<StringComparisonInput> = Input.absent(),
  val school_grade_type: Input<IntComparisonInput> = Input.absent(),
  val school_grade_scope: Input<IntComparisonInput> = Input.absent(),
  val banner_url: Input<StringComparisonInput> = Input.absent(),
  val grade_level: Input<IntComparisonInput> = Input.absent(),
  val homeroom_teacher_id: Input<UUIDComparisonInput> = Input.absent(),
  val responsible_person_id: Input<UUIDComparisonInput> = Input.absent(),
  val banner_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_grade_major_id_data: Input<SchoolGradeMajorsWhereInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val school_year_academic_id_data: Input<SchoolYearAcademicsWhereInput> = Input.absent(),
  val school_academics_school_grade_id_list: Input<SchoolAcademicsWhereInput> = Input.absent(),
  val school_class_registrations_school_grade_id_list: Input<SchoolClassRegistrationsWhereInput> =
      Input.absent(),
  val homeroom_teacher_id_data: Input<UsersWhereInput> = Input.absent(),
  val responsible_person_id_data: Input<UsersWhereInput> = Input.absent(),
  val banner_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val school_grade_subjects_school_grade_id_list: Input<SchoolGradeSubjectsWhereInput> =
      Input.absent(),
  val _and: Input<List<SchoolGradesWhereInput>> = Input.absent(),
  val _or: Input<List<SchoolGradesWhereInput>> = Input.absent(),
  val _not: Input<SchoolGradesWhereInput> = Input.absent()
) : InputType {
  // The lambda only captures this instance and runs later, when Apollo passes it a writer. Because
  // every property is a val, the output is fixed once the object is built. The key strings match
  // the property names exactly, so renaming a property also means changing its key here.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) { writer.writeObject("id", id.value?.marshaller()) }
    if (created_at.defined) { writer.writeObject("created_at", created_at.value?.marshaller()) }
    if (updated_at.defined) { writer.writeObject("updated_at", updated_at.value?.marshaller()) }
    if (school_id.defined) { writer.writeObject("school_id", school_id.value?.marshaller()) }
    if (school_year_academic_id.defined) { writer.writeObject("school_year_academic_id",
        school_year_academic_id.value?.marshaller()) }
    if (school_grade_major_id.defined) { writer.writeObject("school_grade_major_id",
        school_grade_major_id.value?.marshaller()) }
    if (grade_name.defined) { writer.writeObject("grade_name", grade_name.value?.marshaller()) }
    if (description.defined) { writer.writeObject("description", description.value?.marshaller()) }
    if (school_grade_type.defined) { writer.writeObject("school_grade_type",
        school_grade_type.value?.marshaller()) }
    if (school_grade_scope.defined) { writer.writeObject("school_grade_scope",
        school_grade_scope.value?.marshaller()) }
    if (banner_url.defined) { writer.writeObject("banner_url", banner_url.value?.marshaller()) }
    if (grade_level.defined) { writer.writeObject("grade_level", grade_level.value?.marshaller()) }
    if (homeroom_teacher_id.defined) { writer.writeObject("homeroom_teacher_id",
        homeroom_teacher_id.value?.marshaller()) }
    if (responsible_person_id.defined) { writer.writeObject("responsible_person_id",
        responsible_person_id.value?.marshaller()) }
    if (banner_file_id.defined) { writer.writeObject("banner_file_id",
        banner_file_id.value?.marshaller()) }
    if (deleted_at.defined) { writer.writeObject("deleted_at", deleted_at.value?.marshaller()) }
    // From here on the values are filters over related records, so each nested marshaller repeats
    // this same pattern one level deeper.
    if (school_grade_major_id_data.defined) { writer.writeObject("school_grade_major_id_data",
        school_grade_major_id_data.value?.marshaller()) }
    if (school_id_data.defined) { writer.writeObject("school_id_data", school_id_data.value?.marshaller())
        }
    if (school_year_academic_id_data.defined) { writer.writeObject("school_year_academic_id_data",
        school_year_academic_id_data.value?.marshaller()) }
    if (school_academics_school_grade_id_list.defined) {
        writer.writeObject("school_academics_school_grade_id_list",
        school_academics_school_grade_id_list.value?.marshaller()) }
    if (school_class_registrations_school_grade_id_list.defined) {
        writer.writeObject("school_class_registrations_school_grade_id_list",
        school_class_registrations_school_grade_id_list.value?.marshaller()) }
    if (homeroom_teacher_id_data.defined) { writer.writeObject("homeroom_teacher_id_data",
        homeroom_teacher_id_data.value?.marshaller()) }
    if (responsible_person_id_data.defined) { writer.writeObject("responsible_person_id_data",
        responsible_person_id_data.value?.marshaller()) }
    if (banner_file_id_data.defined) { writer.writeObject("banner_file_id_data",
        banner_file_id_data.value?.marshaller()) }
    if (school_grade_subjects_school_grade_id_list.defined) {
        writer.writeObject("school_grade_subjects_school_grade_id_list",
        school_grade_subjects_school_grade_id_list.value?.marshaller()) }
    // Each element of the list is written through its own marshaller, so nested combinators such
    // as an _or inside an _and serialize to any depth. An empty list still writes the key with no
    // items, and a defined null list hands writeList a null ListWriter.
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { _and -> InputFieldWriter.ListWriter { listItemWriter ->
              _and.forEach {
                      // A null element inside the list is passed on as a null marshaller rather
                      // than being skipped, so the list keeps its length and its order.
                      listItemWriter.writeObject(it?.marshaller())
                  }
          } }) }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _or -> InputFieldWriter.ListWriter { listItemWriter ->
              _or.forEach {
                      listItemWriter.writeObject(it?.marshaller())
                  }
          } }) }
    // _not holds a single nested filter, not a list. For example, _not wrapping a filter with only
    // deleted_at set writes a _not object that contains just the deleted_at key.
    if (_not.defined) { writer.writeObject("_not", _not.value?.marshaller()) }
  }
}
