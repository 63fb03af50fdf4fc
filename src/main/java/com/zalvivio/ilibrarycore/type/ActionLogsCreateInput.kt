/*
 * Holds the attributes for creating an action log and writes them into a GraphQL request through
 * the marshaller that Apollo calls while building the request. The four id fields go out as the
 * UUID custom type and the other fields as strings.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * ActionLogs Creation attributes
 */
data class ActionLogsCreateInput(
  val id: Input<Any> = Input.absent(),
  val user_id: Any,
  val collection_type: String,
  val epustaka_collection_id: Any,
  val school_id: Any,
  val action_type: String,
  val action_source: String,
  val location_info: Input<String> = Input.absent()
) : InputType {
  /**
   * The two Input fields are written only when defined. With both absent, the writer receives six
   * fields and the request carries neither id nor location_info.
   */
  override fun marshaller(): InputFieldMarshaller =
      InputFieldMarshaller.invoke { writer: InputFieldWriter ->
    if (this@ActionLogsCreateInput.id.defined) {
      writer.writeCustom("id", CustomType.UUID, this@ActionLogsCreateInput.id.value)
    }
    writer.writeCustom("user_id", CustomType.UUID, this@ActionLogsCreateInput.user_id)
    writer.writeString("collection_type", this@ActionLogsCreateInput.collection_type)
    writer.writeCustom("epustaka_collection_id", CustomType.UUID, this@ActionLogsCreateInput.epustaka_collection_id)
    writer.writeCustom("school_id", CustomType.UUID, this@ActionLogsCreateInput.school_id)
    writer.writeString("action_type", this@ActionLogsCreateInput.action_type)
    writer.writeString("action_source", this@ActionLogsCreateInput.action_source)
    if (this@ActionLogsCreateInput.location_info.defined) {
      writer.writeString("location_info", this@ActionLogsCreateInput.location_info.value)
    }
  }
}
