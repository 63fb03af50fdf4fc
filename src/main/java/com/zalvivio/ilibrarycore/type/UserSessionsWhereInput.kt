/*
 * Builds a GraphQL filter object for user sessions and serializes it through Apollo's input
 * marshalling. Each property is an optional comparison or nested filter, and the marshaller emits
 * only the properties the caller set. The _and, _or and _not fields let filters of this same type
 * nest recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UserSessionsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val platform_info: Input<StringComparisonInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<UserSessionsWhereInput?>> = Input.absent(),
  val _or: Input<List<UserSessionsWhereInput?>> = Input.absent(),
  val _not: Input<UserSessionsWhereInput> = Input.absent()
) : InputType {
  /**
   * Skipping undefined fields keeps them out of the request entirely, whereas a defined field
   * holding null still writes its key, passing a null marshaller.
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
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (platform_info.defined) {
      writer.writeObject("platform_info", platform_info.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list item is written with its own marshaller, so nested filters recurse; a null item
      // is passed on as a null object rather than dropped.
      writer.writeList("_and", _and.value?.let { _and_value -> InputFieldWriter.ListWriter { listItemWriter -> _and_value.forEach { _and_value_item -> listItemWriter.writeObject(_and_value_item?.marshaller()) } } })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _or_value -> InputFieldWriter.ListWriter { listItemWriter -> _or_value.forEach { _or_value_item -> listItemWriter.writeObject(_or_value_item?.marshaller()) } } })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
