/*
 * Builds a filter for borrow records in a GraphQL query and serializes it through Apollo's
 * input-field marshalling. Each property wraps either a comparison input or a filter for a related
 * record in an Apollo Input. The marshaller writes only the properties whose Input is defined. The
 * _and, _or and _not properties hold this same type, so filters can nest to any depth and
 * marshalling recurses into them. Instances are immutable data-class values, so callers set only
 * the fields they want to constrain at construction.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so an instance built with no arguments marshals to an
 * empty object. Setting only user_id to a defined Input writes just the "user_id" key.
 */
data class BorrowBooksMccpWhereInput(
  val id: Input<UUIDComparisonInput?> = Input.absent(),
  val borrow_start_date: Input<DateTimeComparisonInput?> = Input.absent(),
  val borrow_end_date: Input<DateTimeComparisonInput?> = Input.absent(),
  val borrow_persentage_read: Input<IntComparisonInput?> = Input.absent(),
  val user_id: Input<UUIDComparisonInput?> = Input.absent(),
  val epustaka_id: Input<UUIDComparisonInput?> = Input.absent(),
  val catalog_id: Input<UUIDComparisonInput?> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val created_by: Input<UUIDComparisonInput?> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val updated_by: Input<UUIDComparisonInput?> = Input.absent(),
  val catalog_file_moco: Input<StringComparisonInput?> = Input.absent(),
  val borrow_key: Input<StringComparisonInput?> = Input.absent(),
  val return_date: Input<DateTimeComparisonInput?> = Input.absent(),
  val school_id: Input<UUIDComparisonInput?> = Input.absent(),
  val app_id: Input<UUIDComparisonInput?> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput?> = Input.absent(),
  val user_id_data: Input<UsersWhereInput?> = Input.absent(),
  val epustaka_id_data: Input<EpustakaMccpWhereInput?> = Input.absent(),
  val catalog_id_data: Input<CatalogsMccpWhereInput?> = Input.absent(),
  val created_by_data: Input<UsersWhereInput?> = Input.absent(),
  val updated_by_data: Input<UsersWhereInput?> = Input.absent(),
  val _and: Input<List<BorrowBooksMccpWhereInput>?> = Input.absent(),
  val _or: Input<List<BorrowBooksMccpWhereInput>?> = Input.absent(),
  val _not: Input<BorrowBooksMccpWhereInput?> = Input.absent()
) : InputType {
  // Returns a marshaller that, when invoked with a writer, checks each property in declaration
  // order. The keys it writes are the property names exactly as spelled here.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      // A defined Input holding null passes a null marshaller, so the key is still handed to the
      // writer with a null value rather than skipped. Only absent Inputs are left out.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (borrow_start_date.defined) {
      writer.writeObject("borrow_start_date", borrow_start_date.value?.marshaller())
    }
    if (borrow_end_date.defined) {
      writer.writeObject("borrow_end_date", borrow_end_date.value?.marshaller())
    }
    if (borrow_persentage_read.defined) {
      writer.writeObject("borrow_persentage_read", borrow_persentage_read.value?.marshaller())
    }
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (epustaka_id.defined) {
      writer.writeObject("epustaka_id", epustaka_id.value?.marshaller())
    }
    if (catalog_id.defined) {
      writer.writeObject("catalog_id", catalog_id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (updated_by.defined) {
      writer.writeObject("updated_by", updated_by.value?.marshaller())
    }
    if (catalog_file_moco.defined) {
      writer.writeObject("catalog_file_moco", catalog_file_moco.value?.marshaller())
    }
    if (borrow_key.defined) {
      writer.writeObject("borrow_key", borrow_key.value?.marshaller())
    }
    if (return_date.defined) {
      writer.writeObject("return_date", return_date.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (app_id.defined) {
      writer.writeObject("app_id", app_id.value?.marshaller())
    }
    // The fields ending in _data take the where-input of a related type, so each writes a nested
    // filter object for that related record instead of a comparison.
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (epustaka_id_data.defined) {
      writer.writeObject("epustaka_id_data", epustaka_id_data.value?.marshaller())
    }
    if (catalog_id_data.defined) {
      writer.writeObject("catalog_id_data", catalog_id_data.value?.marshaller())
    }
    if (created_by_data.defined) {
      writer.writeObject("created_by_data", created_by_data.value?.marshaller())
    }
    if (updated_by_data.defined) {
      writer.writeObject("updated_by_data", updated_by_data.value?.marshaller())
    }
    // Each list element is marshalled by its own marshaller, which runs this same logic
    // recursively. An empty list gives a list writer that writes no items. A defined null list
    // passes null instead of a list writer.
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // _not wraps a single nested filter rather than a list, so it uses writeObject like the
    // comparison fields.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
