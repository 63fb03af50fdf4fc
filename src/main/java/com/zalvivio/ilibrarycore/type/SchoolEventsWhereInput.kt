/*
 * Holds an optional filter on school events and writes it out as a GraphQL input object through
 * Apollo's field writer. Each property is an Apollo Input that starts absent, and the marshaller
 * writes only the properties marked defined, in declaration order. Scalar columns use comparison
 * inputs, the two relations use other where-inputs, and _and, _or and _not nest further instances
 * of this same type, each written by its own marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Build one with named arguments only for the conditions you want, for example
 * SchoolEventsWhereInput(event_type = Input.fromNullable(x)); every other field stays absent and
 * is left out of the output.
 */
data class SchoolEventsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val event_name: Input<StringComparisonInput> = Input.absent(),
  val event_start: Input<DateTimeComparisonInput> = Input.absent(),
  val event_end: Input<DateTimeComparisonInput> = Input.absent(),
  val event_description: Input<StringComparisonInput> = Input.absent(),
  val event_image_url: Input<StringComparisonInput> = Input.absent(),
  val event_link: Input<StringComparisonInput> = Input.absent(),
  val event_type: Input<IntComparisonInput> = Input.absent(),
  val banner_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val banner_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val _and: Input<List<SchoolEventsWhereInput>> = Input.absent(),
  val _or: Input<List<SchoolEventsWhereInput>> = Input.absent(),
  val _not: Input<SchoolEventsWhereInput> = Input.absent()
) : InputType {
  /**
   * The block runs each time the writer invokes this marshaller, so it reads the property values
   * at that point.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // The defined check separates absent from explicit null: an absent field is skipped, while a
    // defined field whose value is null is still handed to the writer with a null marshaller.
    if (id.defined) {
      val value = id.value
      it.writeObject("id", value?.marshaller())
    }
    if (created_at.defined) {
      val value = created_at.value
      it.writeObject("created_at", value?.marshaller())
    }
    if (updated_at.defined) {
      val value = updated_at.value
      it.writeObject("updated_at", value?.marshaller())
    }
    if (school_id.defined) {
      val value = school_id.value
      it.writeObject("school_id", value?.marshaller())
    }
    if (event_name.defined) {
      val value = event_name.value
      it.writeObject("event_name", value?.marshaller())
    }
    if (event_start.defined) {
      val value = event_start.value
      it.writeObject("event_start", value?.marshaller())
    }
    if (event_end.defined) {
      val value = event_end.value
      it.writeObject("event_end", value?.marshaller())
    }
    if (event_description.defined) {
      val value = event_description.value
      it.writeObject("event_description", value?.marshaller())
    }
    if (event_image_url.defined) {
      val value = event_image_url.value
      it.writeObject("event_image_url", value?.marshaller())
    }
    if (event_link.defined) {
      val value = event_link.value
      it.writeObject("event_link", value?.marshaller())
    }
    if (event_type.defined) {
      val value = event_type.value
      it.writeObject("event_type", value?.marshaller())
    }
    if (banner_file_id.defined) {
      val value = banner_file_id.value
      it.writeObject("banner_file_id", value?.marshaller())
    }
    // Relation filters delegate to the marshaller of the related where-input, so their nesting is
    // written recursively.
    if (school_id_data.defined) {
      val value = school_id_data.value
      it.writeObject("school_id_data", value?.marshaller())
    }
    if (banner_file_id_data.defined) {
      val value = banner_file_id_data.value
      it.writeObject("banner_file_id_data", value?.marshaller())
    }
    // A defined but null list is passed as a null ListWriter; a non-null list writes each nested
    // condition as an object element, in list order.
    if (_and.defined) {
      val value = _and.value
      it.writeList("_and", value?.let { _list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (listItem in _list) {
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      val value = _or.value
      it.writeList("_or", value?.let { _list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (listItem in _list) {
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    // Unlike _and and _or, _not takes a single nested condition, written as one object.
    if (_not.defined) {
      val value = _not.value
      it.writeObject("_not", value?.marshaller())
    }
  }
}
