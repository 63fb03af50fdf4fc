/*
 * Builds a GraphQL "where" filter for school QR package records and turns it into request
 * variables through Apollo's marshaller. Each constructor argument wraps a comparison or a nested
 * filter in Input, so a caller sets only the fields it wants to filter on. When the request is
 * written, marshaller goes through the fields in declaration order and emits only those marked
 * defined. The _and, _or and _not fields hold this same type, so filters can nest to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(). A filter built with only quota set, for example,
 * serializes as an object with the single key quota. Fields ending in _data take the where input
 * of a related record rather than a comparison.
 */
data class SchoolQrPackagesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val qr_package_id: Input<UUIDComparisonInput> = Input.absent(),
  val activated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val deactivated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val description: Input<StringComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val updated_by: Input<UUIDComparisonInput> = Input.absent(),
  val quota: Input<IntComparisonInput> = Input.absent(),
  val active_duration: Input<IntComparisonInput> = Input.absent(),
  val created_by_data: Input<UsersWhereInput> = Input.absent(),
  val qr_package_id_data: Input<QrPackagesWhereInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val updated_by_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<SchoolQrPackagesWhereInput?>?> = Input.absent(),
  val _or: Input<List<SchoolQrPackagesWhereInput?>?> = Input.absent(),
  val _not: Input<SchoolQrPackagesWhereInput> = Input.absent()
) : InputType {
  /**
   * Absent fields are skipped entirely. A field that is defined but holds null is still written,
   * as a null object, so the server receives an explicit null for that key.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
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
    if (qr_package_id.defined) {
      writer.writeObject("qr_package_id", qr_package_id.value?.marshaller())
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
    if (quota.defined) {
      writer.writeObject("quota", quota.value?.marshaller())
    }
    if (active_duration.defined) {
      writer.writeObject("active_duration", active_duration.value?.marshaller())
    }
    if (created_by_data.defined) {
      writer.writeObject("created_by_data", created_by_data.value?.marshaller())
    }
    if (qr_package_id_data.defined) {
      writer.writeObject("qr_package_id_data", qr_package_id_data.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (updated_by_data.defined) {
      writer.writeObject("updated_by_data", updated_by_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each element is written through its own marshaller, which recurses into nested filters. A
      // null list is written as a null list, and a null element inside the list is written as a
      // null object rather than dropped.
      writer.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    // _or is serialized the same way as _and, element by element.
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
          }
        }
      })
    }
    // _not takes a single nested filter rather than a list, so it is written as one object.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
