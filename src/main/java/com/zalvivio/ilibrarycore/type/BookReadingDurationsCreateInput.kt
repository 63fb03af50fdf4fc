/*
 * Builds the input for creating a book reading-duration record. UUID fields are written through
 * the CustomType.UUID adapter, and integers are written directly.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BookReadingDurationsCreateInput(
  val id: Input<Any> = Input.absent(),
  val book_id: Any,
  val user_id: Any,
  val page: Input<Int> = Input.absent(),
  val duration: Input<Int> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeCustom("id", CustomType.UUID, id.value)
    }
    // book_id and user_id are required and written on every marshal, while id, page and duration
    // are sent only when defined.
    writer.writeCustom("book_id", CustomType.UUID, book_id)
    writer.writeCustom("user_id", CustomType.UUID, user_id)
    if (page.defined) {
      writer.writeInt("page", page.value)
    }
    if (duration.defined) {
      writer.writeInt("duration", duration.value)
    }
  }
}
