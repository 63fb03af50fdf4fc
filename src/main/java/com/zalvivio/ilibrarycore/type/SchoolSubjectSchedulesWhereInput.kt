/*
 * Turns a filter for school subject schedules into a GraphQL input object, with one optional
 * condition per schedule column, per related record and per logical combinator. Each property is
 * an Apollo Input, so a field can be absent, hold null, or hold a value. The marshaller walks the
 * properties in declaration order and writes only those marked defined. Nested filters, including
 * the _and, _or and _not combinators, write themselves by calling their own marshaller, so one
 * tree of filter objects becomes one nested input object.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a caller names only the conditions it needs:
 * building it with just teacher_id set yields an object with the single key "teacher_id" and
 * nothing else.
 */
data class SchoolSubjectSchedulesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val teacher_id: Input<UUIDComparisonInput> = Input.absent(),
  val schedule_date: Input<DateComparisonInput> = Input.absent(),
  val start_time: Input<TimeComparisonInput> = Input.absent(),
  val end_time: Input<TimeComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_room_id: Input<UUIDComparisonInput> = Input.absent(),
  val online_meeting_url: Input<StringComparisonInput> = Input.absent(),
  val notes: Input<StringComparisonInput> = Input.absent(),
  val school_grade_subject_id: Input<UUIDComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_semester_id: Input<UUIDComparisonInput> = Input.absent(),
  val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val school_room_id_data: Input<SchoolRoomsWhereInput> = Input.absent(),
  val teacher_id_data: Input<UsersWhereInput> = Input.absent(),
  val school_students_attendance_lists_school_subject_schedule_id_list:
      Input<SchoolStudentsAttendanceListsWhereInput> = Input.absent(),
  val school_subject_assignments_school_subject_schedule_id_list:
      Input<SchoolSubjectAssignmentsWhereInput> = Input.absent(),
  val school_grade_subject_id_data: Input<SchoolGradeSubjectsWhereInput> = Input.absent(),
  val school_semester_id_data: Input<SchoolSemestersWhereInput> = Input.absent(),
  val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
  val school_schedule_materials_school_subject_schedule_id_list:
      Input<SchoolScheduleMaterialsWhereInput> = Input.absent(),
  val _and: Input<List<SchoolSubjectSchedulesWhereInput>?> = Input.absent(),
  val _or: Input<List<SchoolSubjectSchedulesWhereInput>?> = Input.absent(),
  val _not: Input<SchoolSubjectSchedulesWhereInput> = Input.absent(),
) : InputType {
  // The returned marshaller writes nothing until Apollo calls it with a writer, so one instance
  // can be serialised again later and gives the same output each time.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // The defined check keeps absent fields out of the output entirely, while ?. passes null for
      // a field that is defined but holds null, so the key is written with a null value instead of
      // being omitted.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (teacher_id.defined) {
      writer.writeObject("teacher_id", teacher_id.value?.marshaller())
    }
    if (schedule_date.defined) {
      writer.writeObject("schedule_date", schedule_date.value?.marshaller())
    }
    if (start_time.defined) {
      writer.writeObject("start_time", start_time.value?.marshaller())
    }
    if (end_time.defined) {
      writer.writeObject("end_time", end_time.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (school_room_id.defined) {
      writer.writeObject("school_room_id", school_room_id.value?.marshaller())
    }
    if (online_meeting_url.defined) {
      writer.writeObject("online_meeting_url", online_meeting_url.value?.marshaller())
    }
    if (notes.defined) {
      writer.writeObject("notes", notes.value?.marshaller())
    }
    if (school_grade_subject_id.defined) {
      writer.writeObject("school_grade_subject_id", school_grade_subject_id.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (school_semester_id.defined) {
      writer.writeObject("school_semester_id", school_semester_id.value?.marshaller())
    }
    if (quiz_id.defined) {
      writer.writeObject("quiz_id", quiz_id.value?.marshaller())
    }
    // Fields ending in _data or _list hold a whole filter for another type, and their marshaller
    // is called here to write it as a nested object.
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (school_room_id_data.defined) {
      writer.writeObject("school_room_id_data", school_room_id_data.value?.marshaller())
    }
    if (teacher_id_data.defined) {
      writer.writeObject("teacher_id_data", teacher_id_data.value?.marshaller())
    }
    if (school_students_attendance_lists_school_subject_schedule_id_list.defined) {
      writer.writeObject("school_students_attendance_lists_school_subject_schedule_id_list",
          school_students_attendance_lists_school_subject_schedule_id_list.value?.marshaller())
    }
    if (school_subject_assignments_school_subject_schedule_id_list.defined) {
      writer.writeObject("school_subject_assignments_school_subject_schedule_id_list",
          school_subject_assignments_school_subject_schedule_id_list.value?.marshaller())
    }
    if (school_grade_subject_id_data.defined) {
      writer.writeObject("school_grade_subject_id_data",
          school_grade_subject_id_data.value?.marshaller())
    }
    if (school_semester_id_data.defined) {
      writer.writeObject("school_semester_id_data", school_semester_id_data.value?.marshaller())
    }
    if (quiz_id_data.defined) {
      writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
    }
    if (school_schedule_materials_school_subject_schedule_id_list.defined) {
      writer.writeObject("school_schedule_materials_school_subject_schedule_id_list",
          school_schedule_materials_school_subject_schedule_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // let gives a null ListWriter when the list value is null, so "_and" is written as an
      // explicit null; otherwise the anonymous ListWriter holds the list and reads it only when
      // the writer calls write.
      writer.writeList("_and", _and.value?.let {
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            // Each element becomes one nested object in list order, so an empty list writes an
            // empty array and [a, b] writes two objects, a then b.
            for (item_ in it) {
              listItemWriter.writeObject(item_?.marshaller())
            }
          }
        }
      })
    }
    if (_or.defined) {
      // Built the same way as _and: a null list writes an explicit null, and each element is
      // written as a nested object in list order.
      writer.writeList("_or", _or.value?.let {
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (item_ in it) {
              listItemWriter.writeObject(item_?.marshaller())
            }
          }
        }
      })
    }
    if (_not.defined) {
      // _not holds a single filter of this same type, so output can nest as deep as the caller
      // nests filters; it is the last key to be written.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
