/*
 * Describes a filter over qr_packages rows as a tree of optional comparison inputs and serializes
 * it into GraphQL input fields through an Apollo InputFieldMarshaller. Each column slot holds
 * another input type whose own marshaller writes the nested object. The _and, _or and _not slots
 * hold further instances of this class, so a filter can nest to any depth. Every slot defaults to
 * an absent Input, and only slots that were set reach the writer, so a default instance writes no
 * fields.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to filter rows from the table "qr_packages".
 */
data class QrPackagesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val name: Input<StringComparisonInput> = Input.absent(),
  val quota: Input<IntComparisonInput> = Input.absent(),
  val duration: Input<IntComparisonInput> = Input.absent(),
  val price: Input<IntComparisonInput> = Input.absent(),
  val discount_percentage: Input<IntComparisonInput> = Input.absent(),
  val discount_amount: Input<IntComparisonInput> = Input.absent(),
  val description: Input<StringComparisonInput> = Input.absent(),
  val is_default: Input<BooleanComparisonInput> = Input.absent(),
  val is_active: Input<BooleanComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val updated_by: Input<UUIDComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val created_by_data: Input<UsersWhereInput> = Input.absent(),
  val updated_by_data: Input<UsersWhereInput> = Input.absent(),
  val qr_package_details_qr_package_id_list: Input<QrPackageDetailsWhereInput> = Input.absent(),
  val school_qr_packages_qr_package_id_list: Input<SchoolQrPackagesWhereInput> = Input.absent(),
  val _and: Input<List<QrPackagesWhereInput>> = Input.absent(),
  val _or: Input<List<QrPackagesWhereInput>> = Input.absent(),
  val _not: Input<QrPackagesWhereInput> = Input.absent()
) : InputType {
  /**
   * Returns a marshaller that checks each slot in declaration order and writes only the defined
   * ones. The writer, not this method, decides when the lambda runs.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // The defined check separates an absent Input, which is skipped, from one explicitly set to
      // null. A null value is still written, with a null marshaller, so the key goes out as null;
      // for example, Input.fromNullable(null) on id writes id as null.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (quota.defined) {
      writer.writeObject("quota", quota.value?.marshaller())
    }
    if (duration.defined) {
      writer.writeObject("duration", duration.value?.marshaller())
    }
    if (price.defined) {
      writer.writeObject("price", price.value?.marshaller())
    }
    if (discount_percentage.defined) {
      writer.writeObject("discount_percentage", discount_percentage.value?.marshaller())
    }
    if (discount_amount.defined) {
      writer.writeObject("discount_amount", discount_amount.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (is_default.defined) {
      writer.writeObject("is_default", is_default.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())
    }
    if (updated_by.defined) {
      writer.writeObject("updated_by", updated_by.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (created_by_data.defined) {
      // Relation slots take the related table's where-input rather than a comparison, so
      // created_by_data filters the linked user through UsersWhereInput.
      writer.writeObject("created_by_data", created_by_data.value?.marshaller())
    }
    if (updated_by_data.defined) {
      writer.writeObject("updated_by_data", updated_by_data.value?.marshaller())
    }
    if (qr_package_details_qr_package_id_list.defined) {
      writer.writeObject("qr_package_details_qr_package_id_list",
          qr_package_details_qr_package_id_list.value?.marshaller())
    }
    if (school_qr_packages_qr_package_id_list.defined) {
      writer.writeObject("school_qr_packages_qr_package_id_list",
          school_qr_packages_qr_package_id_list.value?.marshaller())
    }
    if (_and.defined) {
      val `$value` = _and.value
      // A null list writes null under the key. Otherwise the ListWriter passes each element's
      // marshaller in order, so two filters given to _and yield a two-entry list.
      writer.writeList("_and", if (`$value` == null) null else InputFieldWriter.ListWriter { listItemWriter ->
        for (item in `$value`) {
          // A null element is written as a null entry instead of being dropped, which keeps the
          // list length unchanged.
          listItemWriter.writeObject(item?.marshaller())
        }
      })
    }
    if (_or.defined) {
      val `$value` = _or.value
      writer.writeList("_or", if (`$value` == null) null else InputFieldWriter.ListWriter { listItemWriter ->
        for (item in `$value`) {
          listItemWriter.writeObject(item?.marshaller())
        }
      })
    }
    // _not wraps a single nested filter rather than a list, so it goes through writeObject like
    // the column slots.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
