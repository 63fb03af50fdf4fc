/*
 * Describes a filter on book reading-duration records as a GraphQL input object. Each field holds
 * either a comparison input or a nested filter for related book or user data, and `_and`, `_or`
 * and `_not` nest further instances of this same type. The marshaller visits the fields in a fixed
 * order and writes only those whose `Input` is defined.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to `Input.absent()`, so an instance built with no arguments writes no
 * fields at all.
 */
data class BookReadingDurationsWhereInput (
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val book_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val page: Input<IntComparisonInput> = Input.absent(),
  val duration: Input<IntComparisonInput> = Input.absent(),
  val book_id_data: Input<CatalogsMccpWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<BookReadingDurationsWhereInput>> = Input.absent(),
  val _or: Input<List<BookReadingDurationsWhereInput>> = Input.absent(),
  val _not: Input<BookReadingDurationsWhereInput> = Input.absent()
) : InputType {
  /**
   * A field that is defined but holds null still reaches the writer, with a null marshaller,
   * unlike an absent field, which is skipped.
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
    if (book_id.defined) {
      writer.writeObject("book_id", book_id.value?.marshaller())
    }
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (page.defined) {
      writer.writeObject("page", page.value?.marshaller())
    }
    if (duration.defined) {
      writer.writeObject("duration", duration.value?.marshaller())
    }
    if (book_id_data.defined) {
      writer.writeObject("book_id_data", book_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element is written by its own marshaller, so nested filters recurse to any
      // depth. A null element passes null to the list item writer.
      writer.writeList("_and", _and.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter -> list.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter -> list.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
    }
    // Unlike `_and` and `_or`, `_not` holds one nested filter, written as a single object rather
    // than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
