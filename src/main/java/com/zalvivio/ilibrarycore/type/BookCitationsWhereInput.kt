/*
 * Serializes a GraphQL filter for book citations in which every field is optional: a comparison
 * input on a column, a nested filter on a related object, or a recursive combination of filters of
 * this same type. The marshaller checks fields in a fixed order and writes only those marked
 * defined, passing each nested input to its own marshaller. _and and _or take lists of this type,
 * and _not takes one, so filters can nest to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Each field defaults to absent, so a filter built with no arguments writes no keys and matches
 * without restriction.
 */
data class BookCitationsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val book_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val page: Input<IntComparisonInput> = Input.absent(),
  val text: Input<StringComparisonInput> = Input.absent(),
  val epub_read_locator: Input<StringComparisonInput> = Input.absent(),
  val platform_info: Input<StringComparisonInput> = Input.absent(),
  /**
   * An object relationship
   */
  val book_id_data: Input<CatalogsMccpWhereInput> = Input.absent(),
  /**
   * An object relationship
   */
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<BookCitationsWhereInput>> = Input.absent(),
  val _or: Input<List<BookCitationsWhereInput>> = Input.absent(),
  val _not: Input<BookCitationsWhereInput> = Input.absent()
) : InputType {
  /**
   * An absent field writes no key at all. A field that is defined but holds null writes its key
   * with a null value, because value?.marshaller() yields null.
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
    if (text.defined) {
      writer.writeObject("text", text.value?.marshaller())
    }
    if (epub_read_locator.defined) {
      writer.writeObject("epub_read_locator", epub_read_locator.value?.marshaller())
    }
    if (platform_info.defined) {
      writer.writeObject("platform_info", platform_info.value?.marshaller())
    }
    if (book_id_data.defined) {
      writer.writeObject("book_id_data", book_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    // The list is wrapped in a ListWriter that marshals each element recursively. A null list
    // writes null for the key, and null elements reach writeObject as null.
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    // Unlike _and and _or, _not holds a single nested filter rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
