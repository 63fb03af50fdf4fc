/*
 * Holds the fields for creating a flag and writes them for an Apollo GraphQL mutation:
 * object_type, object_id and user_id are always written, while id and flag_info only when defined.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class FlagsCreateInput (
  val id: Input<Any?> = Input.absent(),
  val object_type: String,
  val object_id: Any,
  val user_id: Any,
  val flag_info: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // The UUID fields are typed Any and are passed through the writer's custom scalar handling
      // under CustomType.UUID.
      writer.writeCustom("id", CustomType.UUID, id.value)
    }
    writer.writeString("object_type", object_type)
    writer.writeCustom("object_id", CustomType.UUID, object_id)
    writer.writeCustom("user_id", CustomType.UUID, user_id)
    if (flag_info.defined) {
      writer.writeString("flag_info", flag_info.value)
    }
  }
}
