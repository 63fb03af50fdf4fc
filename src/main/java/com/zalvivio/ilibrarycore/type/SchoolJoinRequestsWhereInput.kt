/*
 * Builds a GraphQL filter on school join requests. Each field holds either a comparison on one
 * column or a nested filter on a related record, and `_and`, `_or` and `_not` combine filters of
 * this same type. `marshaller()` writes the fields into the request variables in a fixed order and
 * leaves out any field still absent. Nested filters are written through their own marshallers, so
 * a tree of combined filters is serialized depth-first.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class SchoolJoinRequestsWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    val school_id: Input<UUIDComparisonInput> = Input.absent(),
    val user_id: Input<UUIDComparisonInput> = Input.absent(),
    val role_id: Input<UUIDComparisonInput> = Input.absent(),
    val registration_number: Input<StringComparisonInput> = Input.absent(),
    val nisn: Input<StringComparisonInput> = Input.absent(),
    val name: Input<StringComparisonInput> = Input.absent(),
    val is_active: Input<BooleanComparisonInput> = Input.absent(),
    val description: Input<StringComparisonInput> = Input.absent(),
    val gender: Input<StringComparisonInput> = Input.absent(),
    val role_id_data: Input<RolesWhereInput> = Input.absent(),
    val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
    val user_id_data: Input<UsersWhereInput> = Input.absent(),
    val _and: Input<List<SchoolJoinRequestsWhereInput?>> = Input.absent(),
    val _or: Input<List<SchoolJoinRequestsWhereInput?>> = Input.absent(),
    val _not: Input<SchoolJoinRequestsWhereInput> = Input.absent()
) : InputType {
  /**
   * A field counts as defined even when its value is null. For example, `name =
   * Input.fromNullable(null)` writes the key `name` with a null value instead of omitting it. Only
   * the default `Input.absent()` keeps a key out of the output.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (role_id.defined) {
      writer.writeObject("role_id", role_id.value?.marshaller())
    }
    if (registration_number.defined) {
      writer.writeObject("registration_number", registration_number.value?.marshaller())
    }
    if (nisn.defined) {
      writer.writeObject("nisn", nisn.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (gender.defined) {
      writer.writeObject("gender", gender.value?.marshaller())
    }
    // The three `_data` fields take the where-input types of other records, so a filter can reach
    // into the linked role, school or user.
    if (role_id_data.defined) {
      writer.writeObject("role_id_data", role_id_data.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // The value is read once into a local `val`, so the lambda can iterate it after the `let`
      // null check. A null list writes null for `_and`. Null elements are written as null entries,
      // so the list keeps its length and order.
      val __and = _and.value
      writer.writeList("_and", __and?.let { InputFieldWriter.ListWriter.invoke { listItemWriter ->
        __and.forEach { __item ->
          listItemWriter.writeObject(if (__item != null) __item.marshaller() else null)
        }
      } })
    }
    // Written the same way as `_and`, taking its elements from `_or`.
    if (_or.defined) {
      val __or = _or.value
      writer.writeList("_or", __or?.let { InputFieldWriter.ListWriter.invoke { listItemWriter ->
        __or.forEach { __item ->
          listItemWriter.writeObject(if (__item != null) __item.marshaller() else null)
        }
      } })
    }
    // `_not` holds one nested filter rather than a list, so it goes through `writeObject` like the
    // plain fields.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
