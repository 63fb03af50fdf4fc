/*
 * Describes a filter over regencies as a GraphQL input object and turns it into request variables.
 * Each field is an Apollo Input that is either absent or set, possibly to null, and the marshaller
 * writes only the set ones, handing each nested filter to its own marshaller. The _and, _or and
 * _not fields hold further RegenciesWhereInput values, so filters nest to any depth and are
 * written recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to absent, so RegenciesWhereInput(name = ...) yields an object whose
 * marshaller writes only "name".
 */
data class RegenciesWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    val province_id: Input<UUIDComparisonInput> = Input.absent(),
    val name: Input<StringComparisonInput> = Input.absent(),
    val province_id_data: Input<ProvincesWhereInput> = Input.absent(),
    val districts_regency_id_list: Input<DistrictsWhereInput> = Input.absent(),
    val schools_regency_id_list: Input<SchoolsWhereInput> = Input.absent(),
    val users_regency_id_list: Input<UsersWhereInput> = Input.absent(),
    val _and: Input<List<RegenciesWhereInput?>?> = Input.absent(),
    val _or: Input<List<RegenciesWhereInput?>?> = Input.absent(),
    val _not: Input<RegenciesWhereInput?> = Input.absent()
) : InputType {
    /**
     * Fields are written in declaration order, and a field that is absent on this object is left
     * out of the output entirely.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (this.id.defined) {
            // A field that is defined but holds null passes null to the writer instead of a nested
            // marshaller, which is different from leaving the field out.
            writer.writeObject("id", id.value?.marshaller())
        }

        if (this.created_at.defined) {
            writer.writeObject("created_at", created_at.value?.marshaller())
        }

        if (this.updated_at.defined) {
            writer.writeObject("updated_at", updated_at.value?.marshaller())
        }

        if (this.province_id.defined) {
            writer.writeObject("province_id", province_id.value?.marshaller())
        }

        if (this.name.defined) {
            writer.writeObject("name", name.value?.marshaller())
        }

        // These four fields filter through related records, each using that record type's own
        // where input.
        if (this.province_id_data.defined) {
            writer.writeObject("province_id_data", province_id_data.value?.marshaller())
        }

        if (this.districts_regency_id_list.defined) {
            writer.writeObject("districts_regency_id_list", districts_regency_id_list.value?.marshaller())
        }

        if (this.schools_regency_id_list.defined) {
            writer.writeObject("schools_regency_id_list", schools_regency_id_list.value?.marshaller())
        }

        if (this.users_regency_id_list.defined) {
            writer.writeObject("users_regency_id_list", users_regency_id_list.value?.marshaller())
        }

        if (this._and.defined) {
            // A null list is passed to the writer as null, and each null item inside a list is
            // written as a null object. For example, _and holding two filters writes a list of two
            // nested objects.
            writer.writeList("_and", _and.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter -> list.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            })
        }

        if (this._or.defined) {
            writer.writeList("_or", _or.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter -> list.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            })
        }

        // Unlike _and and _or, _not wraps a single nested filter rather than a list.
        if (this._not.defined) {
            writer.writeObject("_not", _not.value?.marshaller())
        }
    }
}
