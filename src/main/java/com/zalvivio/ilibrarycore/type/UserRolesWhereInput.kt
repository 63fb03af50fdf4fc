/*
 * Describes a filter on user-role records for a GraphQL query and serializes it into request
 * variables. Each field holds a comparison, a nested filter on a related record, or further
 * filters of this same type. Nested filters are written through their own marshallers, so one call
 * writes the whole tree.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a filter built with only is_active set has one
 * defined field, and the marshaller writes just that key.
 */
data class UserRolesWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    val role_id: Input<UUIDComparisonInput> = Input.absent(),
    val user_id: Input<UUIDComparisonInput> = Input.absent(),
    val school_id: Input<UUIDComparisonInput> = Input.absent(),
    val is_active: Input<BooleanComparisonInput> = Input.absent(),
    val description: Input<StringComparisonInput> = Input.absent(),
    val role_id_data: Input<RolesWhereInput> = Input.absent(),
    val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
    val user_id_data: Input<UsersWhereInput> = Input.absent(),
    val _and: Input<List<UserRolesWhereInput?>?> = Input.absent(),
    val _or: Input<List<UserRolesWhereInput?>?> = Input.absent(),
    val _not: Input<UserRolesWhereInput> = Input.absent()
) : InputType {
  /**
   * Each field is written only when its Input is defined, so absent fields never reach the
   * request.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input whose value is null still reaches the writer, with a null marshaller, so
      // the key goes out as an explicit null rather than being left out.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (role_id.defined) {
      writer.writeObject("role_id", role_id.value?.marshaller())
    }
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (role_id_data.defined) {
      // The role, school and user filters each apply that type's own field filters, one level
      // deeper, to the linked record.
      writer.writeObject("role_id_data", role_id_data.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element is written in order, and a null element becomes a null entry in the
      // list.
      writer.writeList("_and", _and.value?.let { _andItem ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _andItem.forEach { _andItemItem ->
            listItemWriter.writeObject(_andItemItem?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _orItem ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _orItem.forEach { _orItemItem ->
            listItemWriter.writeObject(_orItemItem?.marshaller())
          }
        }
      })
    }
    // The negated filter is this same type.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
