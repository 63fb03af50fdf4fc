/*
 * Builds a filter for role records that Apollo writes out as a GraphQL input object. Each property
 * wraps a comparison or a nested filter in Input, and the marshaller writes only the properties
 * marked defined. The _and, _or and _not properties hold further RolesWhereInput values, so
 * filters nest through the same marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class RolesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val role_name: Input<StringComparisonInput> = Input.absent(),
  val status: Input<BooleanComparisonInput> = Input.absent(),
  val role_code: Input<IntComparisonInput> = Input.absent(),
  val user_roles_role_id_list: Input<UserRolesWhereInput> = Input.absent(),
  val school_join_requests_role_id_list: Input<SchoolJoinRequestsWhereInput> = Input.absent(),
  val _and: Input<List<RolesWhereInput?>> = Input.absent(),
  val _or: Input<List<RolesWhereInput?>> = Input.absent(),
  val _not: Input<RolesWhereInput> = Input.absent()
) : InputType {
  /**
   * When the writer runs this marshaller, it writes the properties in declaration order and skips
   * any left at the Input.absent() default.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A property that is defined but holds null is still written, with a null object, so an
      // explicit null reaches the output while an absent property does not.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (role_name.defined) {
      writer.writeObject("role_name", role_name.value?.marshaller())
    }
    if (status.defined) {
      writer.writeObject("status", status.value?.marshaller())
    }
    if (role_code.defined) {
      writer.writeObject("role_code", role_code.value?.marshaller())
    }
    if (user_roles_role_id_list.defined) {
      writer.writeObject("user_roles_role_id_list", user_roles_role_id_list.value?.marshaller())
    }
    if (school_join_requests_role_id_list.defined) {
      writer.writeObject("school_join_requests_role_id_list", school_join_requests_role_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // Each element is written through its own marshaller, and a null element stays as a null
      // entry. A defined list whose value is null writes null for the whole key.
      writer.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    // Unlike _and and _or, _not takes a single nested filter rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
