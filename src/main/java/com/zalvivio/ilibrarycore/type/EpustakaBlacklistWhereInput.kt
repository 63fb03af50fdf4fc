/*
 * Builds a filter over blacklist records, and the Apollo client serializes it as a GraphQL input
 * object. Each field is either a comparison on one column, a nested filter on a related record, or
 * a combinator that holds more filters of this same type. The marshaller visits the fields in a
 * fixed order and passes only the defined ones to the writer.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to absent, so a filter built with only some named arguments sends only
 * those keys.
 */
data class EpustakaBlacklistWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(), 
    val created_at: Input<DateTimeComparisonInput> = Input.absent(), 
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(), 
    val epustaka_id: Input<UUIDComparisonInput> = Input.absent(), 
    val school_id: Input<UUIDComparisonInput> = Input.absent(), 
    val epustaka_id_data: Input<EpustakaMccpWhereInput> = Input.absent(), 
    val school_id_data: Input<SchoolsWhereInput> = Input.absent(), 
    val _and: Input<List<EpustakaBlacklistWhereInput?>> = Input.absent(), 
    val _or: Input<List<EpustakaBlacklistWhereInput?>> = Input.absent(), 
    val _not: Input<EpustakaBlacklistWhereInput> = Input.absent()
) : InputType {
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
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (epustaka_id_data.defined) {
      writer.writeObject("epustaka_id_data", epustaka_id_data.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element marshals itself through this same method, so nesting can go to any
      // depth. A null element is written as a null item.
      writer.writeList("_and", _and.value?.let { _and -> InputFieldWriter.ListWriter { listItemWriter -> _and.forEach { _and -> listItemWriter.writeObject(_and?.marshaller()) } } })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _or -> InputFieldWriter.ListWriter { listItemWriter -> _or.forEach { _or -> listItemWriter.writeObject(_or?.marshaller()) } } })
    }
    if (_not.defined) {
      // This wraps one whole filter, not a list.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
