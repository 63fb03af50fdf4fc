/*
 * Serializes a filter over storage-file metadata records into a GraphQL input object through
 * Apollo's input-writer API. Each constructor property is an optional condition, and the
 * marshaller writes only the conditions that were set. Column conditions use comparison input
 * types. Relation conditions use where-input types of other record kinds. The _and, _or and _not
 * properties hold further instances of this same type, so filters nest to any depth and are
 * written recursively by calling marshaller() on each nested instance.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so callers name only the conditions they need. For
 * example, StorageFileMetadataWhereInput(file_size = Input.fromNullable(cond)) writes a single
 * "file_size" entry. Because this is a data class, equals, hashCode and copy cover every property,
 * so two filters are equal only when each Input, including its defined state, matches.
 */
data class StorageFileMetadataWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(), 
  val created_at: Input<DateTimeComparisonInput> = Input.absent(), 
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(), 
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(), 
  val bucket_name: Input<StringComparisonInput> = Input.absent(), 
  val storage_path: Input<StringComparisonInput> = Input.absent(), 
  val original_file_name: Input<StringComparisonInput> = Input.absent(), 
  val alias_file_name: Input<StringComparisonInput> = Input.absent(), 
  val sha1sum: Input<StringComparisonInput> = Input.absent(), 
  val file_size: Input<IntComparisonInput> = Input.absent(), 
  val file_extension: Input<StringComparisonInput> = Input.absent(), 
  val file_url: Input<StringComparisonInput> = Input.absent(), 
  val users_avatar_file_id_list: Input<UsersWhereInput> = Input.absent(), 
  val schools_logo_file_id_list: Input<SchoolsWhereInput> = Input.absent(), 
  val school_events_banner_file_id_list: Input<SchoolEventsWhereInput> = Input.absent(), 
  val school_grades_banner_file_id_list: Input<SchoolGradesWhereInput> = Input.absent(), 
  val school_students_attendance_lists_attendance_info_file_id_list: Input<SchoolStudentsAttendanceListsWhereInput> = Input.absent(), 
  val school_subject_assignments_assignment_material_file_id_list: Input<SchoolSubjectAssignmentsWhereInput> = Input.absent(), 
  val school_students_assignment_deliveries_assigment_delivery_file_id_list: Input<SchoolStudentsAssignmentDeliveriesWhereInput> = Input.absent(), 
  val banners_banner_file_id_list: Input<BannersWhereInput> = Input.absent(), 
  val quiz_quiz_image_file_id_list: Input<QuizWhereInput> = Input.absent(), 
  val quiz_multiple_choices_answer_image_file_id_list: Input<QuizMultipleChoicesWhereInput> = Input.absent(), 
  val school_multimedia_media_file_id_list: Input<SchoolMultimediaWhereInput> = Input.absent(), 
  val school_multimedia_media_thumbnail_file_id_list: Input<SchoolMultimediaWhereInput> = Input.absent(), 
  val school_ads_ads_file_id_list: Input<SchoolAdsWhereInput> = Input.absent(), 
  val school_ads_ads_thumbnail_file_id_list: Input<SchoolAdsWhereInput> = Input.absent(), 
  val posts_post_image_file_id_list: Input<PostsWhereInput> = Input.absent(), 
  val personal_events_attachment_file_id_list: Input<PersonalEventsWhereInput> = Input.absent(), 
  val bank_accounts_logo_file_id_list: Input<BankAccountsWhereInput> = Input.absent(), 
  val school_lesson_plans_lesson_plan_file_id_list: Input<SchoolLessonPlansWhereInput> = Input.absent(), 
  val school_subject_materials_material_file_id_list: Input<SchoolSubjectMaterialsWhereInput> = Input.absent(), 
  val schools_profile_url_id_list: Input<SchoolsWhereInput> = Input.absent(), 
  val organizational_structures_avatar_file_id_list: Input<OrganizationalStructuresWhereInput> = Input.absent(), 
  val school_integrated_services_thumbnail_file_id_list: Input<SchoolIntegratedServicesWhereInput> = Input.absent(), 
  val news_news_thumbnail_id_list: Input<NewsWhereInput> = Input.absent(), 
  val schools_agreement_letter_file_id_list: Input<SchoolsWhereInput> = Input.absent(), 
  val question_reports_attachment_file_id_list: Input<QuestionReportsWhereInput> = Input.absent(), 
  val transactions_image_file_id_list: Input<TransactionsWhereInput> = Input.absent(), 
  val _and: Input<List<StorageFileMetadataWhereInput>> = Input.absent(), 
  val _or: Input<List<StorageFileMetadataWhereInput>> = Input.absent(), 
  val _not: Input<StorageFileMetadataWhereInput> = Input.absent()
) : InputType {
  // The lambda captures this instance and runs only when the writer invokes the marshaller.
  // Building the marshaller writes nothing by itself, and since all properties are vals, every
  // invocation produces the same output. Fields are written in declaration order.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // The nested object's content comes from the value's own marshaller, so this method only
      // chooses the key and never inspects the comparison itself.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      // The three timestamp columns share DateTimeComparisonInput and follow the same
      // absent-or-write pattern as id.
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (bucket_name.defined) {
      // The string-valued columns from here through file_url all take StringComparisonInput. Only
      // the key string differs between them.
      writer.writeObject("bucket_name", bucket_name.value?.marshaller())
    }
    if (storage_path.defined) {
      writer.writeObject("storage_path", storage_path.value?.marshaller())
    }
    if (original_file_name.defined) {
      writer.writeObject("original_file_name", original_file_name.value?.marshaller())
    }
    if (alias_file_name.defined) {
      writer.writeObject("alias_file_name", alias_file_name.value?.marshaller())
    }
    if (sha1sum.defined) {
      writer.writeObject("sha1sum", sha1sum.value?.marshaller())
    }
    // file_size is the one column compared with IntComparisonInput.
    if (file_size.defined) {
      writer.writeObject("file_size", file_size.value?.marshaller())
    }
    if (file_extension.defined) {
      writer.writeObject("file_extension", file_extension.value?.marshaller())
    }
    if (file_url.defined) {
      writer.writeObject("file_url", file_url.value?.marshaller())
    }
    if (users_avatar_file_id_list.defined) {
      // From here on, each condition is a where-input of another record type rather than a column
      // comparison. Its body is produced by that type's marshaller, which may itself recurse
      // further.
      writer.writeObject("users_avatar_file_id_list", users_avatar_file_id_list.value?.marshaller())
    }
    if (schools_logo_file_id_list.defined) {
      // SchoolsWhereInput is also accepted by schools_profile_url_id_list and
      // schools_agreement_letter_file_id_list. Each is written under its own key, so setting one
      // never fills in the others.
      writer.writeObject("schools_logo_file_id_list", schools_logo_file_id_list.value?.marshaller())
    }
    if (school_events_banner_file_id_list.defined) {
      writer.writeObject("school_events_banner_file_id_list",
          school_events_banner_file_id_list.value?.marshaller())
    }
    if (school_grades_banner_file_id_list.defined) {
      writer.writeObject("school_grades_banner_file_id_list",
          school_grades_banner_file_id_list.value?.marshaller())
    }
    if (school_students_attendance_lists_attendance_info_file_id_list.defined) {
      writer.writeObject("school_students_attendance_lists_attendance_info_file_id_list",
          school_students_attendance_lists_attendance_info_file_id_list.value?.marshaller())
    }
    if (school_subject_assignments_assignment_material_file_id_list.defined) {
      writer.writeObject("school_subject_assignments_assignment_material_file_id_list",
          school_subject_assignments_assignment_material_file_id_list.value?.marshaller())
    }
    if (school_students_assignment_deliveries_assigment_delivery_file_id_list.defined) {
      // Key strings are written literally and are not derived from the property names. Renaming a
      // property leaves the sent key unchanged, and editing a string changes what the server
      // receives.
      writer.writeObject("school_students_assignment_deliveries_assigment_delivery_file_id_list",
          school_students_assignment_deliveries_assigment_delivery_file_id_list.value?.marshaller())
    }
    if (banners_banner_file_id_list.defined) {
      writer.writeObject("banners_banner_file_id_list",
          banners_banner_file_id_list.value?.marshaller())
    }
    if (quiz_quiz_image_file_id_list.defined) {
      writer.writeObject("quiz_quiz_image_file_id_list",
          quiz_quiz_image_file_id_list.value?.marshaller())
    }
    if (quiz_multiple_choices_answer_image_file_id_list.defined) {
      writer.writeObject("quiz_multiple_choices_answer_image_file_id_list",
          quiz_multiple_choices_answer_image_file_id_list.value?.marshaller())
    }
    if (school_multimedia_media_file_id_list.defined) {
      // This property and the thumbnail one below both take SchoolMultimediaWhereInput but are
      // written as separate keys with independent conditions.
      writer.writeObject("school_multimedia_media_file_id_list",
          school_multimedia_media_file_id_list.value?.marshaller())
    }
    if (school_multimedia_media_thumbnail_file_id_list.defined) {
      writer.writeObject("school_multimedia_media_thumbnail_file_id_list",
          school_multimedia_media_thumbnail_file_id_list.value?.marshaller())
    }
    if (school_ads_ads_file_id_list.defined) {
      // As with multimedia, the ads file and ads thumbnail conditions share a type but serialize
      // independently.
      writer.writeObject("school_ads_ads_file_id_list",
          school_ads_ads_file_id_list.value?.marshaller())
    }
    if (school_ads_ads_thumbnail_file_id_list.defined) {
      writer.writeObject("school_ads_ads_thumbnail_file_id_list",
          school_ads_ads_thumbnail_file_id_list.value?.marshaller())
    }
    if (posts_post_image_file_id_list.defined) {
      writer.writeObject("posts_post_image_file_id_list",
          posts_post_image_file_id_list.value?.marshaller())
    }
    if (personal_events_attachment_file_id_list.defined) {
      writer.writeObject("personal_events_attachment_file_id_list",
          personal_events_attachment_file_id_list.value?.marshaller())
    }
    if (bank_accounts_logo_file_id_list.defined) {
      writer.writeObject("bank_accounts_logo_file_id_list",
          bank_accounts_logo_file_id_list.value?.marshaller())
    }
    if (school_lesson_plans_lesson_plan_file_id_list.defined) {
      writer.writeObject("school_lesson_plans_lesson_plan_file_id_list",
          school_lesson_plans_lesson_plan_file_id_list.value?.marshaller())
    }
    if (school_subject_materials_material_file_id_list.defined) {
      writer.writeObject("school_subject_materials_material_file_id_list",
          school_subject_materials_material_file_id_list.value?.marshaller())
    }
    if (schools_profile_url_id_list.defined) {
      writer.writeObject("schools_profile_url_id_list",
          schools_profile_url_id_list.value?.marshaller())
    }
    if (organizational_structures_avatar_file_id_list.defined) {
      writer.writeObject("organizational_structures_avatar_file_id_list",
          organizational_structures_avatar_file_id_list.value?.marshaller())
    }
    if (school_integrated_services_thumbnail_file_id_list.defined) {
      writer.writeObject("school_integrated_services_thumbnail_file_id_list",
          school_integrated_services_thumbnail_file_id_list.value?.marshaller())
    }
    if (news_news_thumbnail_id_list.defined) {
      writer.writeObject("news_news_thumbnail_id_list",
          news_news_thumbnail_id_list.value?.marshaller())
    }
    if (schools_agreement_letter_file_id_list.defined) {
      writer.writeObject("schools_agreement_letter_file_id_list",
          schools_agreement_letter_file_id_list.value?.marshaller())
    }
    if (question_reports_attachment_file_id_list.defined) {
      writer.writeObject("question_reports_attachment_file_id_list",
          question_reports_attachment_file_id_list.value?.marshaller())
    }
    if (transactions_image_file_id_list.defined) {
      writer.writeObject("transactions_image_file_id_list",
          transactions_image_file_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // Unlike the single-object fields, _and is written with writeList. The let turns a
      // defined-null list into a null ListWriter, so the key is still sent with null. A non-null
      // list becomes a writer that emits one element per item when invoked.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            // Each element is written through its own marshaller, which re-enters this method. For
            // example, _and holding two filters that set bucket_name and sha1sum produces a
            // two-element list of objects, each with its one key. A null element writes a null
            // entry.
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      // _or mirrors _and exactly: same list writer, same null handling and same recursion,
      // differing only in the key.
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            // Recursion ends at nested filters whose _and, _or and _not are absent, which is the
            // default.
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // _not holds a single nested filter rather than a list, so it uses writeObject like the
      // column fields.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
