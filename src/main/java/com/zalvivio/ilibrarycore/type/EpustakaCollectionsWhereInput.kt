/*
 * Builds a GraphQL filter for epustaka collection records and serializes it through Apollo's input
 * marshaller. Every constructor argument is an Apollo Input that defaults to absent, and only
 * defined inputs are written, so filters a caller leaves out never reach the request. Nested
 * where-inputs and the _and, _or and _not entries recurse into their own marshallers, so filters
 * compose into trees. equals, hashCode and toString cover the same fourteen fields in declaration
 * order.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * A caller sets only the fields it needs. For example, EpustakaCollectionsWhereInput(deleted_at =
 * Input.fromNullable(x)) makes the marshaller write just the "deleted_at" key, and it skips the
 * other thirteen.
 */
class EpustakaCollectionsWhereInput(
	val id: Input<UUIDComparisonInput> = Input.absent(),
	val created_at: Input<DateTimeComparisonInput> = Input.absent(),
	val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
	val epustaka_id: Input<UUIDComparisonInput> = Input.absent(),
	val collection_type: Input<StringComparisonInput> = Input.absent(),
	val collection_id: Input<UUIDComparisonInput> = Input.absent(),
	val created_by: Input<UUIDComparisonInput> = Input.absent(),
	val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
	val created_by_data: Input<UsersWhereInput> = Input.absent(),
	val epustaka_id_data: Input<EpustakaMccpWhereInput> = Input.absent(),
	val epustaka_collection_access_histories_epustaka_collection_id_list: Input<EpustakaCollectionAccessHistoriesWhereInput> = Input.absent(),
	val _and: Input<List<EpustakaCollectionsWhereInput>> = Input.absent(),
	val _or: Input<List<EpustakaCollectionsWhereInput>> = Input.absent(),
	val _not: Input<EpustakaCollectionsWhereInput> = Input.absent()
) : InputType {
	/**
	 * Nothing is written when this method is called; it returns a lambda that Apollo runs later
	 * with its writer. Keys are written in the order the fields are declared.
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
		if (epustaka_id.defined) {
			writer.writeObject("epustaka_id", epustaka_id.value?.marshaller())
		}
		if (collection_type.defined) {
			writer.writeObject("collection_type", collection_type.value?.marshaller())
		}
		if (collection_id.defined) {
			writer.writeObject("collection_id", collection_id.value?.marshaller())
		}
		if (created_by.defined) {
			writer.writeObject("created_by", created_by.value?.marshaller())
		}
		if (deleted_at.defined) {
			writer.writeObject("deleted_at", deleted_at.value?.marshaller())
		}
		if (created_by_data.defined) {
			writer.writeObject("created_by_data", created_by_data.value?.marshaller())
		}
		if (epustaka_id_data.defined) {
			writer.writeObject("epustaka_id_data", epustaka_id_data.value?.marshaller())
		}
		// The nested access-history filter is marshalled through its own marshaller like the other
		// nested where-inputs.
		if (epustaka_collection_access_histories_epustaka_collection_id_list.defined) {
			writer.writeObject("epustaka_collection_access_histories_epustaka_collection_id_list", epustaka_collection_access_histories_epustaka_collection_id_list.value?.marshaller())
		}
		if (_and.defined) {
			// Each list element is written through its own marshaller inside a ListWriter. An
			// empty list writes an empty array, and a defined but null list passes null to
			// writeList.
			writer.writeList("_and", _and.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter -> value.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } } })
		}
		if (_or.defined) {
			// _or is built the same way as _and; only the key differs.
			writer.writeList("_or", _or.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter -> value.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } } })
		}
		// _not holds a single nested filter, not a list, so it uses writeObject.
		if (_not.defined) {
			writer.writeObject("_not", _not.value?.marshaller())
		}
	}

	/**
	 * The Input wrappers are compared field by field, and the method returns false at the first
	 * mismatch. Any change to the constructor fields must be mirrored here and in hashCode.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EpustakaCollectionsWhereInput) return false

		if (id != other.id) return false
		if (created_at != other.created_at) return false
		if (updated_at != other.updated_at) return false
		if (epustaka_id != other.epustaka_id) return false
		if (collection_type != other.collection_type) return false
		if (collection_id != other.collection_id) return false
		if (created_by != other.created_by) return false
		if (deleted_at != other.deleted_at) return false
		if (created_by_data != other.created_by_data) return false
		if (epustaka_id_data != other.epustaka_id_data) return false
		if (epustaka_collection_access_histories_epustaka_collection_id_list != other.epustaka_collection_access_histories_epustaka_collection_id_list) return false
		if (_and != other._and) return false
		if (_or != other._or) return false
		if (_not != other._not) return false

		return true
	}

	/**
	 * This folds the fields with multiplier 31 in the same order and over the same fields that
	 * equals compares. That keeps equal instances hashing equally when they are used as map keys
	 * or in sets.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + created_at.hashCode()
		result = 31 * result + updated_at.hashCode()
		result = 31 * result + epustaka_id.hashCode()
		result = 31 * result + collection_type.hashCode()
		result = 31 * result + collection_id.hashCode()
		result = 31 * result + created_by.hashCode()
		result = 31 * result + deleted_at.hashCode()
		result = 31 * result + created_by_data.hashCode()
		result = 31 * result + epustaka_id_data.hashCode()
		result = 31 * result + epustaka_collection_access_histories_epustaka_collection_id_list.hashCode()
		result = 31 * result + _and.hashCode()
		result = 31 * result + _or.hashCode()
		result = 31 * result + _not.hashCode()
		return result
	}

	/**
	 * Each field is interpolated as its Input wrapper, not as its unwrapped value.
	 */
	override fun toString(): String = """EpustakaCollectionsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, epustaka_id=$epustaka_id, collection_type=$collection_type, collection_id=$collection_id, created_by=$created_by, deleted_at=$deleted_at, created_by_data=$created_by_data, epustaka_id_data=$epustaka_id_data, epustaka_collection_access_histories_epustaka_collection_id_list=$epustaka_collection_access_histories_epustaka_collection_id_list, _and=$_and, _or=$_or, _not=$_not)"""
}
