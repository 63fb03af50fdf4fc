/*
 * Builds a filter over book highlight records as an Apollo GraphQL input object and turns it into
 * the variables the request sends. Every field starts as Input.absent(), so a caller sets only the
 * criteria it needs, and the marshaller writes just those fields in declaration order. Column
 * criteria delegate to comparison input types, and book_id_data and user_id_data delegate to other
 * where-input types. _and, _or and _not hold further BookHighlightsWhereInput values, so one
 * filter can nest to any depth, and each level is written by calling its own marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Being a data class, two filters with the same Input wrappers compare equal, and copy() can
 * derive a variant by setting one more criterion.
 */
data class BookHighlightsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val book_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val type: Input<StringComparisonInput> = Input.absent(),
  val color: Input<StringComparisonInput> = Input.absent(),
  val page: Input<IntComparisonInput> = Input.absent(),
  val `index`: Input<IntComparisonInput> = Input.absent(),
  val text: Input<StringComparisonInput> = Input.absent(),
  val user_note: Input<StringComparisonInput> = Input.absent(),
  val hold_x: Input<IntComparisonInput> = Input.absent(),
  val hold_y: Input<IntComparisonInput> = Input.absent(),
  val epub_page_id: Input<StringComparisonInput> = Input.absent(),
  val epub_rangy: Input<StringComparisonInput> = Input.absent(),
  val epub_uuid: Input<StringComparisonInput> = Input.absent(),
  val epub_book_id: Input<StringComparisonInput> = Input.absent(),
  val height: Input<IntComparisonInput> = Input.absent(),
  val width: Input<IntComparisonInput> = Input.absent(),
  val book_id_data: Input<CatalogsMccpWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<BookHighlightsWhereInput>> = Input.absent(),
  val _or: Input<List<BookHighlightsWhereInput>> = Input.absent(),
  val _not: Input<BookHighlightsWhereInput> = Input.absent()
) : InputType {
  // The returned marshaller reads the properties only when the writer invokes it, not when
  // marshaller() is called.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // defined separates "not given" from "given as null". An absent field is skipped entirely,
      // while a field built as defined with a null value passes a null marshaller to the writer,
      // so the key is still written.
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
    if (type.defined) {
      writer.writeObject("type", type.value?.marshaller())
    }
    if (color.defined) {
      writer.writeObject("color", color.value?.marshaller())
    }
    if (page.defined) {
      writer.writeObject("page", page.value?.marshaller())
    }
    if (`index`.defined) {
      writer.writeObject("index", `index`.value?.marshaller())
    }
    if (text.defined) {
      writer.writeObject("text", text.value?.marshaller())
    }
    if (user_note.defined) {
      writer.writeObject("user_note", user_note.value?.marshaller())
    }
    if (hold_x.defined) {
      writer.writeObject("hold_x", hold_x.value?.marshaller())
    }
    if (hold_y.defined) {
      writer.writeObject("hold_y", hold_y.value?.marshaller())
    }
    if (epub_page_id.defined) {
      writer.writeObject("epub_page_id", epub_page_id.value?.marshaller())
    }
    if (epub_rangy.defined) {
      writer.writeObject("epub_rangy", epub_rangy.value?.marshaller())
    }
    if (epub_uuid.defined) {
      writer.writeObject("epub_uuid", epub_uuid.value?.marshaller())
    }
    if (epub_book_id.defined) {
      writer.writeObject("epub_book_id", epub_book_id.value?.marshaller())
    }
    if (height.defined) {
      writer.writeObject("height", height.value?.marshaller())
    }
    if (width.defined) {
      writer.writeObject("width", width.value?.marshaller())
    }
    // Nested where-inputs are written the same way as comparison inputs: their own marshaller
    // fills a sub-object under the key.
    if (book_id_data.defined) {
      writer.writeObject("book_id_data", book_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // When _and is defined, each list element is written as an object through its own
      // marshaller, in list order. For example, a list of two filters yields a two-entry list. A
      // defined null list makes let return null, so writeList receives null.
      writer.writeList("_and", _and.value?.let { _and -> InputFieldWriter.ListWriter { listItemWriter -> _and.forEach{ it -> listItemWriter.writeObject(it.marshaller())}} })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _or -> InputFieldWriter.ListWriter { listItemWriter -> _or.forEach{ it -> listItemWriter.writeObject(it.marshaller())}} })
    }
    if (_not.defined) {
      // _not holds a single nested filter rather than a list, so it uses writeObject like the
      // column fields.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
