/*
 * Describes a filter on follower records as a GraphQL input object and serializes it through
 * Apollo's input marshalling. Conditions are written in declaration order, skipping any left
 * absent, with UsersWhereInput nested under the two _data keys and this type nested again under
 * _and, _or and _not.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Each condition defaults to Input.absent(), so building the filter with no arguments produces an
 * object with no fields.
 */
data class UserFollowersWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    val user_id: Input<UUIDComparisonInput> = Input.absent(),
    val follower_id: Input<UUIDComparisonInput> = Input.absent(),
    val follower_id_data: Input<UsersWhereInput> = Input.absent(),
    val user_id_data: Input<UsersWhereInput> = Input.absent(),
    val _and: Input<List<UserFollowersWhereInput>> = Input.absent(),
    val _or: Input<List<UserFollowersWhereInput>> = Input.absent(),
    val _not: Input<UserFollowersWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Only defined conditions are written; an Input made defined with a null value still writes
      // the key, passing a null marshaller.
      if (id.defined) {
        writer.writeObject("id", id.value?.marshaller())
      }
      if (created_at.defined) {
        writer.writeObject("created_at", created_at.value?.marshaller())
      }
      if (updated_at.defined) {
        writer.writeObject("updated_at", updated_at.value?.marshaller())
      }
      if (user_id.defined) {
        writer.writeObject("user_id", user_id.value?.marshaller())
      }
      if (follower_id.defined) {
        writer.writeObject("follower_id", follower_id.value?.marshaller())
      }
      if (follower_id_data.defined) {
        writer.writeObject("follower_id_data", follower_id_data.value?.marshaller())
      }
      if (user_id_data.defined) {
        writer.writeObject("user_id_data", user_id_data.value?.marshaller())
      }
      if (_and.defined) {
        // Each list element is marshalled recursively; a null element passes null to writeObject
        // rather than being dropped.
        writer.writeList("_and", _and.value?.let { listItem -> InputFieldWriter.ListWriter { listItemWriter -> listItem.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
      }
      if (_or.defined) {
        writer.writeList("_or", _or.value?.let { listItem -> InputFieldWriter.ListWriter { listItemWriter -> listItem.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
      }
      if (_not.defined) {
        // Holds a single nested filter, so a negated group of conditions must first be combined
        // with _and or _or.
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }
}
