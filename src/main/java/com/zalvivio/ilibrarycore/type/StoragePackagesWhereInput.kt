/*
 * Builds a filter for a storage-packages query and turns it into GraphQL input fields through
 * Apollo's marshaller. Each constructor parameter holds one optional condition wrapped in Input,
 * and each defaults to absent. The marshaller walks the fields in declaration order and writes
 * only those marked defined. Each value's encoding is passed on to that value's own marshaller.
 * The _and, _or and _not fields nest instances of this same class, so a filter tree is written
 * recursively, and created_by_data, updated_by_data and the quota list field nest filters of other
 * input types in the same way.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Fields are read-only vals and every one defaults to absent, so a default-constructed instance
 * writes an empty object; a caller sets only the conditions it needs, for example passing only
 * price makes the marshaller emit just the "price" key.
 */
data class StoragePackagesWhereInput(
val id: Input<UUIDComparisonInput> = Input.absent(),
val created_at: Input<DateTimeComparisonInput> = Input.absent(),
val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
val package_name: Input<StringComparisonInput> = Input.absent(),
val quota: Input<FloatComparisonInput> = Input.absent(),
val duration: Input<IntComparisonInput> = Input.absent(),
val price: Input<IntComparisonInput> = Input.absent(),
val discount_percentage: Input<IntComparisonInput> = Input.absent(),
val discount_amount: Input<IntComparisonInput> = Input.absent(),
val description: Input<StringComparisonInput> = Input.absent(),
val created_by: Input<UUIDComparisonInput> = Input.absent(),
val updated_by: Input<UUIDComparisonInput> = Input.absent(),
val is_default: Input<BooleanComparisonInput> = Input.absent(),
val is_active: Input<BooleanComparisonInput> = Input.absent(),
val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
val created_by_data: Input<UsersWhereInput> = Input.absent(),
val updated_by_data: Input<UsersWhereInput> = Input.absent(),
val storage_quota_storage_package_id_list: Input<StorageQuotaWhereInput> = Input.absent(),
val _and: Input<List<StoragePackagesWhereInput?>> = Input.absent(),
val _or: Input<List<StoragePackagesWhereInput?>> = Input.absent(),
val _not: Input<StoragePackagesWhereInput> = Input.absent()
) : InputType {
/**
 * A new marshaller is returned on each call, and it reads the fields only when the writer invokes
 * it.
 */
override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer ->
        if (id.defined) {
            val value = id.value
            writer.writeObject("id", value?.marshaller())
        }
        if (created_at.defined) {
            val value = created_at.value
            writer.writeObject("created_at", value?.marshaller())
        }
        if (updated_at.defined) {
            val value = updated_at.value
            writer.writeObject("updated_at", value?.marshaller())
        }
        if (package_name.defined) {
            val value = package_name.value
            writer.writeObject("package_name", value?.marshaller())
        }
        if (quota.defined) {
            val value = quota.value
            writer.writeObject("quota", value?.marshaller())
        }
        if (duration.defined) {
            val value = duration.value
            writer.writeObject("duration", value?.marshaller())
        }
        if (price.defined) {
            val value = price.value
            writer.writeObject("price", value?.marshaller())
        }
        if (discount_percentage.defined) {
            val value = discount_percentage.value
            writer.writeObject("discount_percentage", value?.marshaller())
        }
        if (discount_amount.defined) {
            val value = discount_amount.value
            writer.writeObject("discount_amount", value?.marshaller())
        }
        if (description.defined) {
            val value = description.value
            writer.writeObject("description", value?.marshaller())
        }
        if (created_by.defined) {
            val value = created_by.value
            writer.writeObject("created_by", value?.marshaller())
        }
        if (updated_by.defined) {
            val value = updated_by.value
            writer.writeObject("updated_by", value?.marshaller())
        }
        if (is_default.defined) {
            val value = is_default.value
            writer.writeObject("is_default", value?.marshaller())
        }
        if (is_active.defined) {
            val value = is_active.value
            writer.writeObject("is_active", value?.marshaller())
        }
        if (deleted_at.defined) {
            val value = deleted_at.value
            writer.writeObject("deleted_at", value?.marshaller())
        }
        if (created_by_data.defined) {
            val value = created_by_data.value
            writer.writeObject("created_by_data", value?.marshaller())
        }
        if (updated_by_data.defined) {
            val value = updated_by_data.value
            writer.writeObject("updated_by_data", value?.marshaller())
        }
        if (storage_quota_storage_package_id_list.defined) {
            val value = storage_quota_storage_package_id_list.value
            writer.writeObject("storage_quota_storage_package_id_list", value?.marshaller())
        }
        if (_and.defined) {
            val value = _and.value
            // When the Input is defined but holds a null list, let yields null and the key gets a
            // null value; an empty list still writes the key, with no items.
            writer.writeList("_and", value?.let   {
                list ->
                    InputFieldWriter.ListWriter {
                        listItemWriter ->
                            list.forEach {
                                item ->
                                    listItemWriter.writeObject(item?.marshaller())
                                }
                        }
                })
        }
        // Encoded exactly like _and, so both combinators accept the same shape of nested filter
        // list.
        if (_or.defined) {
            val value = _or.value
            writer.writeList("_or", value?.let   {
                list ->
                    InputFieldWriter.ListWriter {
                        listItemWriter ->
                            list.forEach {
                                item ->
                                    listItemWriter.writeObject(item?.marshaller())
                                }
                        }
                })
        }
        // A single nested filter, written as one object rather than a list; the recursion stops at
        // instances whose own _and, _or and _not are absent.
        if (_not.defined) {
            val value = _not.value
            writer.writeObject("_not", value?.marshaller())
        }
    }
}
