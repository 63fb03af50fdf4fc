/*
 * Builds a filter condition over storage quota records and turns it into GraphQL input fields
 * through Apollo's marshalling interface. Each property wraps a comparison or nested filter in
 * Input, and the marshaller writes only the properties whose Input is defined, in declaration
 * order. Filters on the related school, users and storage package use those types' own
 * marshallers. The _and, _or and _not properties hold this same type, so calling marshaller once
 * on the root writes a boolean tree of any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a new instance with no arguments writes no fields
 * at all; set only the properties the query should constrain.
 */
data class StorageQuotaWhereInput(
    val id: Input<UUIDComparisonInput?> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
    val school_id: Input<UUIDComparisonInput?> = Input.absent(),
    val quota: Input<FloatComparisonInput?> = Input.absent(),
    val active_duration: Input<IntComparisonInput?> = Input.absent(),
    val activated_at: Input<DateTimeComparisonInput?> = Input.absent(),
    val deactivated_at: Input<DateTimeComparisonInput?> = Input.absent(),
    val description: Input<StringComparisonInput?> = Input.absent(),
    val deleted_at: Input<DateTimeComparisonInput?> = Input.absent(),
    val created_by: Input<UUIDComparisonInput?> = Input.absent(),
    val updated_by: Input<UUIDComparisonInput?> = Input.absent(),
    val storage_package_id: Input<UUIDComparisonInput?> = Input.absent(),
    val school_id_data: Input<SchoolsWhereInput?> = Input.absent(),
    val created_by_data: Input<UsersWhereInput?> = Input.absent(),
    val updated_by_data: Input<UsersWhereInput?> = Input.absent(),
    val storage_package_id_data: Input<StoragePackagesWhereInput?> = Input.absent(),
    val _and: Input<List<StorageQuotaWhereInput?>?> = Input.absent(),
    val _or: Input<List<StorageQuotaWhereInput?>?> = Input.absent(),
    val _not: Input<StorageQuotaWhereInput?> = Input.absent()
) : InputType {
  /**
   * The returned marshaller keeps a reference to this instance and writes fields only when the
   * writer invokes it, not when marshaller() is called.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      // A defined Input that holds null still reaches writeObject, with a null marshaller, so
      // leaving a field out and sending it as null stay distinct.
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
    if (quota.defined) {
      writer.writeObject("quota", quota.value?.marshaller())
    }
    if (active_duration.defined) {
      writer.writeObject("active_duration", active_duration.value?.marshaller())
    }
    if (activated_at.defined) {
      writer.writeObject("activated_at", activated_at.value?.marshaller())
    }
    if (deactivated_at.defined) {
      writer.writeObject("deactivated_at", deactivated_at.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())
    }
    if (updated_by.defined) {
      writer.writeObject("updated_by", updated_by.value?.marshaller())
    }
    if (storage_package_id.defined) {
      writer.writeObject("storage_package_id", storage_package_id.value?.marshaller())
    }
    if (school_id_data.defined) {
      // Each *_data property filters through a related record's own where type and hands the
      // writing to that type's marshaller.
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (created_by_data.defined) {
      writer.writeObject("created_by_data", created_by_data.value?.marshaller())
    }
    if (updated_by_data.defined) {
      writer.writeObject("updated_by_data", updated_by_data.value?.marshaller())
    }
    if (storage_package_id_data.defined) {
      writer.writeObject("storage_package_id_data", storage_package_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A null list is passed to writeList as null rather than as a ListWriter. Inside a list,
      // each null item is written as a null object, so a two-element list [a, null] yields two
      // entries.
      writer.writeList("_and", _and.value?.let { _andInternal -> InputFieldWriter.ListWriter { listItemWriter -> for (_and_item in _andInternal) {
            listItemWriter.writeObject(_and_item?.marshaller()) }} })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _orInternal -> InputFieldWriter.ListWriter { listItemWriter -> for (_or_item in _orInternal) {
            listItemWriter.writeObject(_or_item?.marshaller()) }} })
    }
    if (_not.defined) {
      // Unlike _and and _or, _not takes a single nested condition, which is written through the
      // same recursive marshaller.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
