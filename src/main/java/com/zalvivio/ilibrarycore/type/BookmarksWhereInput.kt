/*
 * Builds a bookmark filter that writes itself out as GraphQL input fields, using Apollo's Input
 * wrapper to separate an unset field from an explicit null. Column filters and related-record
 * filters (book_id_data, user_id_data) are written as nested objects. The _and, _or and _not
 * fields hold further instances of this same type, so conditions can be combined recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so an instance built with no arguments writes no
 * fields at all.
 */
data class BookmarksWhereInput(
  val id: Input<UUIDComparisonInput?> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val book_id: Input<UUIDComparisonInput?> = Input.absent(),
  val user_id: Input<UUIDComparisonInput?> = Input.absent(),
  val page: Input<IntComparisonInput?> = Input.absent(),
  val bookmark_label: Input<StringComparisonInput?> = Input.absent(),
  val title: Input<StringComparisonInput?> = Input.absent(),
  val description: Input<StringComparisonInput?> = Input.absent(),
  val book_id_data: Input<CatalogsMccpWhereInput?> = Input.absent(),
  val user_id_data: Input<UsersWhereInput?> = Input.absent(),
  val _and: Input<List<BookmarksWhereInput?>?> = Input.absent(),
  val _or: Input<List<BookmarksWhereInput?>?> = Input.absent(),
  val _not: Input<BookmarksWhereInput?> = Input.absent()
) : InputType {
  /**
   * A field is written only when it is defined. A defined field holding null is still written with
   * a null marshaller, which sends the key as an explicit null instead of leaving it out.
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
    if (bookmark_label.defined) {
      writer.writeObject("bookmark_label", bookmark_label.value?.marshaller())
    }
    if (title.defined) {
      writer.writeObject("title", title.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (book_id_data.defined) {
      writer.writeObject("book_id_data", book_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // This local copy shadows the property, so inside let and the ListWriter lambda the list is
      // a stable value that has already been checked for null.
      val _and = this._and.value
      writer.writeList("_and", _and?.let {
        InputFieldWriter.ListWriter { listItemWriter ->
          _and.forEach {
            // A null element in the list is written as a null object entry.
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      val _or = this._or.value
      writer.writeList("_or", _or?.let {
        InputFieldWriter.ListWriter { listItemWriter ->
          _or.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
    // _not takes a single nested filter rather than a list, so it is written with writeObject like
    // the column filters.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
