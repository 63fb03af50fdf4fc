/*
 * Describes one filter over school integrated service records as a GraphQL input object that
 * Apollo serializes through the marshaller. Each property wraps a comparison input, a nested
 * filter of a related type, or a nested filter of this same type, so filters can be composed
 * recursively. When the writer invokes the marshaller, each property is checked and written under
 * its own key in declaration order. Keys whose Input was never set are left out of the output
 * entirely.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so calling the constructor with no arguments builds
 * a filter that writes no keys at all.
 */
data class SchoolIntegratedServicesWhereInput(val id: Input<UUIDComparisonInput> = Input.absent(),
        val created_at: Input<DateTimeComparisonInput> = Input.absent(),
        val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
        val service_name: Input<StringComparisonInput> = Input.absent(),
        val service_description: Input<StringComparisonInput> = Input.absent(),
        val thumbnail_file_id: Input<UUIDComparisonInput> = Input.absent(),
        val service_link: Input<StringComparisonInput> = Input.absent(),
        val is_active: Input<BooleanComparisonInput> = Input.absent(),
        val school_id: Input<UUIDComparisonInput> = Input.absent(),
        val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
        val thumbnail_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
        val _and: Input<List<SchoolIntegratedServicesWhereInput?>> = Input.absent(),
        val _or: Input<List<SchoolIntegratedServicesWhereInput?>> = Input.absent(),
        val _not: Input<SchoolIntegratedServicesWhereInput> = Input.absent()) : InputType {
    /**
     * The lambda runs only when the writer invokes it, so the properties are read at serialization
     * time and not when this object is built.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (id.defined) {
            writer.writeObject("id", id.value?.marshaller())
        }
        if (created_at.defined) {
            writer.writeObject("created_at", created_at.value?.marshaller())
        }
        if (updated_at.defined) {
            writer.writeObject("updated_at", updated_at.value?.marshaller())
        }
        if (service_name.defined) {
            writer.writeObject("service_name", service_name.value?.marshaller())
        }
        if (service_description.defined) {
            writer.writeObject("service_description", service_description.value?.marshaller())
        }
        if (thumbnail_file_id.defined) {
            writer.writeObject("thumbnail_file_id", thumbnail_file_id.value?.marshaller())
        }
        if (service_link.defined) {
            writer.writeObject("service_link", service_link.value?.marshaller())
        }
        if (is_active.defined) {
            writer.writeObject("is_active", is_active.value?.marshaller())
        }
        if (school_id.defined) {
            writer.writeObject("school_id", school_id.value?.marshaller())
        }
        if (school_id_data.defined) {
            writer.writeObject("school_id_data", school_id_data.value?.marshaller())
        }
        if (thumbnail_file_id_data.defined) {
            writer.writeObject("thumbnail_file_id_data", thumbnail_file_id_data.value?.marshaller())
        }
        if (_and.defined) {
            // A null list hands null to writeList, while null elements inside a list reach
            // listItemWriter.writeObject as null.
            writer.writeList("_and", _and.value?.let { value -> InputFieldWriter.ListWriter {
                        listItemWriter ->
                    value.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                } })
        }
        if (_or.defined) {
            // Same element handling as _and, with each entry serialized by its own recursive
            // marshaller.
            writer.writeList("_or", _or.value?.let { value -> InputFieldWriter.ListWriter {
                        listItemWriter ->
                    value.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                } })
        }
        if (_not.defined) {
            // Recursion stops once a nested filter leaves its _and, _or and _not absent.
            writer.writeObject("_not", _not.value?.marshaller())
        }
    }
}
