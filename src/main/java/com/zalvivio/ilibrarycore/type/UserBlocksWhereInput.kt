/*
 * Describes a filter on user block records as a GraphQL input object and serializes it through
 * Apollo's input marshalling. marshal writes only the fields marked defined, nesting
 * UsersWhereInput filters and, through _and, _or and _not, further filters of this same type.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Each condition defaults to Input.absent(), so a caller sets only what it needs and the rest stay
 * out of the output.
 */
data class UserBlocksWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    val user_id: Input<UUIDComparisonInput> = Input.absent(),
    val blocker_id: Input<UUIDComparisonInput> = Input.absent(),
    val blocker_id_data: Input<UsersWhereInput> = Input.absent(),
    val user_id_data: Input<UsersWhereInput> = Input.absent(),
    val _and: Input<List<UserBlocksWhereInput>> = Input.absent(),
    val _or: Input<List<UserBlocksWhereInput>> = Input.absent(),
    val _not: Input<UserBlocksWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Inclusion depends on the defined flag, not the value: a defined Input holding null still
      // reaches writeObject, with a null marshaller.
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
      if (blocker_id.defined) {
        writer.writeObject("blocker_id", blocker_id.value?.marshaller())
      }
      if (blocker_id_data.defined) {
        writer.writeObject("blocker_id_data", blocker_id_data.value?.marshaller())
      }
      if (user_id_data.defined) {
        writer.writeObject("user_id_data", user_id_data.value?.marshaller())
      }
      if (_and.defined) {
        // Each element writes through its own marshaller, so two filters become two nested
        // objects; a null list passes null, not a ListWriter.
        writer.writeList("_and", _and.value?.let { listItem -> InputFieldWriter.ListWriter { listItemWriter -> listItem.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
      }
      if (_or.defined) {
        writer.writeList("_or", _or.value?.let { listItem -> InputFieldWriter.ListWriter { listItemWriter -> listItem.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
      }
      if (_not.defined) {
        // Nests a whole filter of this type, so negation can wrap any depth of conditions.
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }
}
