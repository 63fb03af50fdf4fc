/*
 * Holds an immutable set of optional filter criteria for school multimedia records and turns them
 * into GraphQL input fields through Apollo's marshalling API. Each criterion is an Input wrapper:
 * scalar columns take comparison inputs, the *_data and list-named fields take where-inputs of
 * other record types, and _and, _or and _not nest this same type recursively. The marshaller
 * writes only criteria that are defined, and equals, hashCode and toString walk the same
 * properties. Any property added to the constructor must also be added to all four of these
 * members, or it will be dropped from the request or from comparisons.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so a caller names only the criteria it needs. For
 * example, SchoolMultimediaWhereInput(media_is_active = Input.fromNullable(x)) marshals to a
 * single media_is_active key.
 */
class SchoolMultimediaWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val media_title: Input<StringComparisonInput> = Input.absent(),
  val media_description: Input<StringComparisonInput> = Input.absent(),
  val media_file_url: Input<StringComparisonInput> = Input.absent(),
  val media_thumbnail_url: Input<StringComparisonInput> = Input.absent(),
  val media_type: Input<IntComparisonInput> = Input.absent(),
  val media_extension: Input<StringComparisonInput> = Input.absent(),
  val media_duration: Input<IntComparisonInput> = Input.absent(),
  val media_is_active: Input<BooleanComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_multimedia_category_id: Input<UUIDComparisonInput> = Input.absent(),
  val media_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val media_thumbnail_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val school_multimedia_category_id_data: Input<SchoolMultimediaCategoriesWhereInput> =
      Input.absent(),
  val multimedia_mandatory_subjects_media_id_list: Input<MultimediaMandatorySubjectsWhereInput> =
      Input.absent(),
  val media_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val media_thumbnail_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val created_by_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<SchoolMultimediaWhereInput>?> = Input.absent(),
  val _or: Input<List<SchoolMultimediaWhereInput>?> = Input.absent(),
  val _not: Input<SchoolMultimediaWhereInput?> = Input.absent()
) : InputType {
  // The returned lambda does no work until the writer invokes it. Because every property is a val,
  // the output is the same however many times it runs.
  override fun marshaller(): InputFieldMarshaller =
      InputFieldMarshaller { writer ->
        if (id.defined) {
          // A defined Input whose value is null still reaches writeObject, with a null marshaller,
          // so the key is sent as an explicit null. An absent Input is skipped and its key never
          // appears, which lets the request tell "no filter" apart from "filter with null".
          writer.writeObject("id", id.value?.marshaller())
        }
        if (created_at.defined) {
          // Each comparison input supplies its own marshaller. This method only chooses the key
          // and nests that object under it.
          writer.writeObject("created_at", created_at.value?.marshaller())
        }
        if (updated_at.defined) {
          writer.writeObject("updated_at", updated_at.value?.marshaller())
        }
        if (media_title.defined) {
          writer.writeObject("media_title", media_title.value?.marshaller())
        }
        if (media_description.defined) {
          writer.writeObject("media_description", media_description.value?.marshaller())
        }
        if (media_file_url.defined) {
          writer.writeObject("media_file_url", media_file_url.value?.marshaller())
        }
        if (media_thumbnail_url.defined) {
          writer.writeObject("media_thumbnail_url", media_thumbnail_url.value?.marshaller())
        }
        if (media_type.defined) {
          writer.writeObject("media_type", media_type.value?.marshaller())
        }
        if (media_extension.defined) {
          writer.writeObject("media_extension", media_extension.value?.marshaller())
        }
        if (media_duration.defined) {
          writer.writeObject("media_duration", media_duration.value?.marshaller())
        }
        if (media_is_active.defined) {
          writer.writeObject("media_is_active", media_is_active.value?.marshaller())
        }
        // This field filters with a UUIDComparisonInput. school_id_data further down takes a whole
        // SchoolsWhereInput and is written as a separate nested object.
        if (school_id.defined) {
          writer.writeObject("school_id", school_id.value?.marshaller())
        }
        if (school_multimedia_category_id.defined) {
          writer.writeObject("school_multimedia_category_id",
              school_multimedia_category_id.value?.marshaller())
        }
        if (media_file_id.defined) {
          writer.writeObject("media_file_id", media_file_id.value?.marshaller())
        }
        if (media_thumbnail_file_id.defined) {
          writer.writeObject("media_thumbnail_file_id", media_thumbnail_file_id.value?.marshaller())
        }
        if (deleted_at.defined) {
          writer.writeObject("deleted_at", deleted_at.value?.marshaller())
        }
        if (created_by.defined) {
          writer.writeObject("created_by", created_by.value?.marshaller())
        }
        // Related-record filters are nested where-inputs. Writing them recurses into their
        // marshallers, so the depth of the output equals the depth of the object graph the caller
        // built.
        if (school_id_data.defined) {
          writer.writeObject("school_id_data", school_id_data.value?.marshaller())
        }
        if (school_multimedia_category_id_data.defined) {
          writer.writeObject("school_multimedia_category_id_data",
              school_multimedia_category_id_data.value?.marshaller())
        }
        // Despite its name, this field holds a single MultimediaMandatorySubjectsWhereInput. It is
        // written with writeObject, not writeList.
        if (multimedia_mandatory_subjects_media_id_list.defined) {
          writer.writeObject("multimedia_mandatory_subjects_media_id_list",
              multimedia_mandatory_subjects_media_id_list.value?.marshaller())
        }
        if (media_file_id_data.defined) {
          writer.writeObject("media_file_id_data", media_file_id_data.value?.marshaller())
        }
        if (media_thumbnail_file_id_data.defined) {
          writer.writeObject("media_thumbnail_file_id_data",
              media_thumbnail_file_id_data.value?.marshaller())
        }
        if (created_by_data.defined) {
          writer.writeObject("created_by_data", created_by_data.value?.marshaller())
        }
        if (_and.defined) {
          // The ?.let step turns a defined but null list into a null ListWriter, so "_and" is sent
          // as null. The !! inside only runs in the non-null branch, so it cannot throw here.
          // Example: _and holding listOf(a, b) writes a two-element list in that order, and each
          // element is produced by a's or b's own marshaller.
          writer.writeList("_and", _and.value ?.let { 
            InputFieldWriter.ListWriter { listItemWriter ->
            _and.value!!.forEach { listItemWriter.writeObject(it?.marshaller()) }
          } })
        }
        if (_or.defined) {
          // This follows the same null-list and ordering rules as _and. Only the key sent to the
          // server differs.
          writer.writeList("_or", _or.value ?.let { 
            InputFieldWriter.ListWriter { listItemWriter ->
            _or.value!!.forEach { listItemWriter.writeObject(it?.marshaller()) }
          } })
        }
        if (_not.defined) {
          // This writes one nested filter of this same type. A chain of _not values recurses once
          // per level.
          writer.writeObject("_not", _not.value?.marshaller())
        }
      }

  // Equality is structural over every property. It returns false at the first pair that differs,
  // after a fast path for the same instance.
  override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The class is final, so this check admits only exact SchoolMultimediaWhereInput
            // instances, which keeps equals symmetric.
            if (other !is SchoolMultimediaWhereInput) return false

            // Properties are compared as Input wrappers. How absent and defined-null values
            // compare therefore depends on the Input type's own equality.
            if (this.id != other.id) return false
            if (this.created_at != other.created_at) return false
            if (this.updated_at != other.updated_at) return false
            if (this.media_title != other.media_title) return false
            if (this.media_description != other.media_description) return false
            if (this.media_file_url != other.media_file_url) return false
            if (this.media_thumbnail_url != other.media_thumbnail_url) return false
            if (this.media_type != other.media_type) return false
            if (this.media_extension != other.media_extension) return false
            if (this.media_duration != other.media_duration) return false
            if (this.media_is_active != other.media_is_active) return false
            if (this.school_id != other.school_id) return false
            if (this.school_multimedia_category_id != other.school_multimedia_category_id) return false
            if (this.media_file_id != other.media_file_id) return false
            if (this.media_thumbnail_file_id != other.media_thumbnail_file_id) return false
            if (this.deleted_at != other.deleted_at) return false
            if (this.created_by != other.created_by) return false
            if (this.school_id_data != other.school_id_data) return false
            if (this.school_multimedia_category_id_data !=
                other.school_multimedia_category_id_data) return false
            if (this.multimedia_mandatory_subjects_media_id_list !=
                other.multimedia_mandatory_subjects_media_id_list) return false
            if (this.media_file_id_data != other.media_file_id_data) return false
            if (this.media_thumbnail_file_id_data != other.media_thumbnail_file_id_data) return false
            if (this.created_by_data != other.created_by_data) return false
            if (this._and != other._and) return false
            if (this._or != other._or) return false
            if (this._not != other._not) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash folds each property in the same order as equals, using result = 31 * result
            // + next. For example, hashes 2 then 3 give 31 * 2 + 3 = 65. Overflow wraps silently,
            // which is harmless for hashing. Equal objects get equal hashes only while this list
            // matches the one in equals.
            var result = id.hashCode()
            result = 31 * result + created_at.hashCode()
            result = 31 * result + updated_at.hashCode()
            result = 31 * result + media_title.hashCode()
            result = 31 * result + media_description.hashCode()
            result = 31 * result + media_file_url.hashCode()
            result = 31 * result + media_thumbnail_url.hashCode()
            result = 31 * result + media_type.hashCode()
            result = 31 * result + media_extension.hashCode()
            result = 31 * result + media_duration.hashCode()
            result = 31 * result + media_is_active.hashCode()
            result = 31 * result + school_id.hashCode()
            result = 31 * result + school_multimedia_category_id.hashCode()
            result = 31 * result + media_file_id.hashCode()
            result = 31 * result + media_thumbnail_file_id.hashCode()
            result = 31 * result + deleted_at.hashCode()
            result = 31 * result + created_by.hashCode()
            result = 31 * result + school_id_data.hashCode()
            result = 31 * result + school_multimedia_category_id_data.hashCode()
            result = 31 * result + multimedia_mandatory_subjects_media_id_list.hashCode()
            result = 31 * result + media_file_id_data.hashCode()
            result = 31 * result + media_thumbnail_file_id_data.hashCode()
            result = 31 * result + created_by_data.hashCode()
            // The list and nested-filter wrappers contribute their own hash codes, so a deep _and,
            // _or or _not tree is hashed recursively.
            result = 31 * result + _and.hashCode()
            result = 31 * result + _or.hashCode()
            result = 31 * result + _not.hashCode()
            return result
        }

        override fun toString(): String {
            // Each $property interpolates the Input wrapper's toString, not the unwrapped value.
            // The output therefore shows absent criteria as well as set ones.
            return "SchoolMultimediaWhereInput(id=$id, created_at=$created_at, " +
                    "updated_at=$updated_at, media_title=$media_title, " +
                    "media_description=$media_description, media_file_url=$media_file_url, " +
                    "media_thumbnail_url=$media_thumbnail_url, media_type=$media_type, " +
                    "media_extension=$media_extension, media_duration=$media_duration, " +
                    "media_is_active=$media_is_active, school_id=$school_id, " +
                    "school_multimedia_category_id=$school_multimedia_category_id, " +
                    "media_file_id=$media_file_id, media_thumbnail_file_id=$media_thumbnail_file_id, " +
                    "deleted_at=$deleted_at, created_by=$created_by, school_id_data=$school_id_data, " +
                    "school_multimedia_category_id_data=$school_multimedia_category_id_data, " +
                    "multimedia_mandatory_subjects_media_id_list=$multimedia_mandatory_subjects_media_id_list, " +
                    "media_file_id_data=$media_file_id_data, " +
                    "media_thumbnail_file_id_data=$media_thumbnail_file_id_data, " +
                    "created_by_data=$created_by_data, _and=$_and, _or=$_or, _not=$_not)"
        }
}
