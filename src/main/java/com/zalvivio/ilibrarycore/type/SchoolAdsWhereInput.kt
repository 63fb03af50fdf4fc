/*
 * Holds a filter for ad records and writes it out as GraphQL input fields through Apollo's
 * marshaller interface. Each property wraps a comparison filter or a nested where-filter in an
 * Input, and only defined inputs reach the writer. The _and, _or and _not properties nest this
 * same type, so a whole filter tree is written depth-first when the marshaller runs. Fields are
 * written in the order the properties are declared.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a filter built with no arguments writes no fields
 * at all.
 */
data class SchoolAdsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val ads_title: Input<StringComparisonInput> = Input.absent(),
  val ads_description: Input<StringComparisonInput> = Input.absent(),
  val ads_file_url: Input<StringComparisonInput> = Input.absent(),
  val ads_thumbnail_url: Input<StringComparisonInput> = Input.absent(),
  val ads_extension: Input<StringComparisonInput> = Input.absent(),
  val ads_duration: Input<IntComparisonInput> = Input.absent(),
  val ads_is_active: Input<BooleanComparisonInput> = Input.absent(),
  val ads_play_order: Input<IntComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val ads_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val ads_thumbnail_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val ads_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val ads_thumbnail_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val _and: Input<List<SchoolAdsWhereInput>> = Input.absent(),
  val _or: Input<List<SchoolAdsWhereInput>> = Input.absent(),
  val _not: Input<SchoolAdsWhereInput> = Input.absent()
) : InputType {
  /**
   * The returned marshaller does no work until a writer calls it, and it reads the property values
   * only at that moment.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input that holds null passes a null marshaller to the writer, so the field is
      // sent as an explicit null instead of being left out.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (ads_title.defined) {
      writer.writeObject("ads_title", ads_title.value?.marshaller())
    }
    if (ads_description.defined) {
      writer.writeObject("ads_description", ads_description.value?.marshaller())
    }
    if (ads_file_url.defined) {
      writer.writeObject("ads_file_url", ads_file_url.value?.marshaller())
    }
    if (ads_thumbnail_url.defined) {
      writer.writeObject("ads_thumbnail_url", ads_thumbnail_url.value?.marshaller())
    }
    if (ads_extension.defined) {
      writer.writeObject("ads_extension", ads_extension.value?.marshaller())
    }
    if (ads_duration.defined) {
      writer.writeObject("ads_duration", ads_duration.value?.marshaller())
    }
    if (ads_is_active.defined) {
      writer.writeObject("ads_is_active", ads_is_active.value?.marshaller())
    }
    if (ads_play_order.defined) {
      writer.writeObject("ads_play_order", ads_play_order.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (ads_file_id.defined) {
      writer.writeObject("ads_file_id", ads_file_id.value?.marshaller())
    }
    if (ads_thumbnail_file_id.defined) {
      writer.writeObject("ads_thumbnail_file_id", ads_thumbnail_file_id.value?.marshaller())
    }
    // The three _data fields filter by the linked record's own fields, through that record's
    // where-input.
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (ads_file_id_data.defined) {
      writer.writeObject("ads_file_id_data", ads_file_id_data.value?.marshaller())
    }
    if (ads_thumbnail_file_id_data.defined) {
      writer.writeObject("ads_thumbnail_file_id_data", ads_thumbnail_file_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element writes itself through its own marshaller, so nested filters recurse to
      // any depth. For example, _and holding two filters writes a list of two objects. A defined
      // _and that holds null passes a null list writer.
      writer.writeList("_and", _and.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach {
                listItemWriter.writeObject(it.marshaller())
              }
            }
          })
    }
    // This branch builds the _or list the same way as _and.
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach {
                listItemWriter.writeObject(it.marshaller())
              }
            }
          })
    }
    // _not wraps one nested filter instead of a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
