/*
 * Describes a filter on collection access-history records, which Apollo serializes as a GraphQL
 * input object. Each property is wrapped in Input, so an absent field is left out entirely, while
 * a defined field is written even when its value is null. Scalar comparisons and the nested
 * filters on the related collection and user hand off to their own marshallers. _and, _or and _not
 * nest this same type to combine conditions recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EpustakaCollectionAccessHistoriesWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    val epustaka_collection_id: Input<UUIDComparisonInput> = Input.absent(),
    val user_id: Input<UUIDComparisonInput> = Input.absent(),
    val progress: Input<IntComparisonInput> = Input.absent(),
    val epustaka_collection_id_data: Input<EpustakaCollectionsWhereInput> = Input.absent(),
    val user_id_data: Input<UsersWhereInput> = Input.absent(),
    val _and: Input<List<EpustakaCollectionAccessHistoriesWhereInput>> = Input.absent(),
    val _or: Input<List<EpustakaCollectionAccessHistoriesWhereInput>> = Input.absent(),
    val _not: Input<EpustakaCollectionAccessHistoriesWhereInput> = Input.absent()
) : InputType {
  /**
   * Writes only the fields whose defined flag is set, in declaration order, so the default
   * instance produces an empty object.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    if (id.defined) {
      it.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      it.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      it.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (epustaka_collection_id.defined) {
      it.writeObject("epustaka_collection_id", epustaka_collection_id.value?.marshaller())
    }
    if (user_id.defined) {
      it.writeObject("user_id", user_id.value?.marshaller())
    }
    if (progress.defined) {
      it.writeObject("progress", progress.value?.marshaller())
    }
    if (epustaka_collection_id_data.defined) {
      it.writeObject("epustaka_collection_id_data", epustaka_collection_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      it.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    // Defining the list as null writes a null field. Otherwise each element is written through its
    // own marshaller, and an empty list yields an empty array.
    if (_and.defined) {
      it.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      it.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    // Holds one nested filter rather than a list, unlike _and and _or.
    if (_not.defined) {
      it.writeObject("_not", _not.value?.marshaller())
    }
  }
}
