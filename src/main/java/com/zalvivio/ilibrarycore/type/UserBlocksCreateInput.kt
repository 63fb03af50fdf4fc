/*
 * Serializes the fields for creating a user block, all as UUID custom scalars. The id field is
 * written only when its Input is defined, while user_id and blocker_id are required constructor
 * arguments and are always written.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * input type for creating a user block
 */
data class UserBlocksCreateInput(
  val id: Input<Any?> = Input.absent(),
  val user_id: Any,
  val blocker_id: Any
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeCustom("id", CustomType.UUID, id.value as Any?)
    }
    writer.writeCustom("user_id", CustomType.UUID, user_id as Any?)
    writer.writeCustom("blocker_id", CustomType.UUID, blocker_id as Any?)
  }
}
