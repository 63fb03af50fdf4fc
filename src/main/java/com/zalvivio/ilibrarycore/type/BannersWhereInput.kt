/*
 * Describes a filter on banner records in which every column, related record and boolean
 * combination is an optional condition, and turns it into GraphQL input fields. The constructor
 * collects the conditions, and the lambda returned by marshaller writes them to the writer it is
 * given. Nested filters and list items supply their own marshallers, so a deep `_and`/`_or`/`_not`
 * tree is written recursively. Only conditions marked as defined reach the output.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so callers pass only the conditions they want. For
 * example, setting just `active` and `_not` writes exactly those two fields.
 */
data class BannersWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val title: Input<StringComparisonInput> = Input.absent(),
  val description: Input<StringComparisonInput> = Input.absent(),
  val link: Input<StringComparisonInput> = Input.absent(),
  val link_type: Input<IntComparisonInput> = Input.absent(),
  val image_url: Input<StringComparisonInput> = Input.absent(),
  val active: Input<BooleanComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val banner_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val banner_type: Input<IntComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val banner_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val _and: Input<List<BannersWhereInput>> = Input.absent(),
  val _or: Input<List<BannersWhereInput>> = Input.absent(),
  val _not: Input<BannersWhereInput> = Input.absent()
) : InputType {
  /**
   * Nothing is written when marshaller is called. Fields are written in declaration order only
   * when the returned marshaller is run with a writer.
   */
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      if (id.defined) {
        writer.writeObject("id", id.value?.marshaller())
      }
      if (created_at.defined) {
        writer.writeObject("created_at", created_at.value?.marshaller())
      }
      if (updated_at.defined) {
        writer.writeObject("updated_at", updated_at.value?.marshaller())
      }
      if (title.defined) {
        writer.writeObject("title", title.value?.marshaller())
      }
      if (description.defined) {
        writer.writeObject("description", description.value?.marshaller())
      }
      if (link.defined) {
        writer.writeObject("link", link.value?.marshaller())
      }
      if (link_type.defined) {
        writer.writeObject("link_type", link_type.value?.marshaller())
      }
      if (image_url.defined) {
        writer.writeObject("image_url", image_url.value?.marshaller())
      }
      if (active.defined) {
        writer.writeObject("active", active.value?.marshaller())
      }
      if (school_id.defined) {
        writer.writeObject("school_id", school_id.value?.marshaller())
      }
      if (banner_file_id.defined) {
        writer.writeObject("banner_file_id", banner_file_id.value?.marshaller())
      }
      if (banner_type.defined) {
        writer.writeObject("banner_type", banner_type.value?.marshaller())
      }
      if (school_id_data.defined) {
        // The `_data` fields filter on the related school or storage file record through that
        // record's own filter type, not on the id column.
        writer.writeObject("school_id_data", school_id_data.value?.marshaller())
      }
      if (banner_file_id_data.defined) {
        writer.writeObject("banner_file_id_data", banner_file_id_data.value?.marshaller())
      }
      // A null list gives writeList a null ListWriter. Otherwise each element is written as a
      // nested object through its own marshaller.
      if (_and.defined) {
        writer.writeList("_and", _and.value?.let { value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              value?.forEach {
                // A null element in the list becomes a null list item rather than being dropped.
                listItemWriter.writeObject(it?.marshaller())
              }
            }
          }
        })
      }
      if (_or.defined) {
        writer.writeList("_or", _or.value?.let { value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              value?.forEach {
                listItemWriter.writeObject(it?.marshaller())
              }
            }
          }
        })
      }
      // `_not` takes a single nested filter, not a list, so it uses writeObject.
      if (_not.defined) {
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }
}
