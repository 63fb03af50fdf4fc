/*
 * Builds a filter for reading-progress records as a GraphQL input object and serializes it through
 * Apollo's input field writer. Each constructor argument is an optional comparison or nested
 * filter. The marshaller visits them in declaration order and emits only those whose Input is
 * defined. The _and, _or and _not fields hold further instances of this same class, so filters
 * nest recursively and each nested instance is serialized by its own marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every argument defaults to Input.absent(), so an instance built with no arguments writes no
 * fields.
 */
data class BookReadingProgressWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val book_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val total_page: Input<IntComparisonInput> = Input.absent(),
  val last_page: Input<IntComparisonInput> = Input.absent(),
  val platform_info: Input<StringComparisonInput> = Input.absent(),
  val epub_read_locator: Input<StringComparisonInput> = Input.absent(),
  val book_id_data: Input<CatalogsMccpWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<BookReadingProgressWhereInput?>?> = Input.absent(),
  val _or: Input<List<BookReadingProgressWhereInput?>?> = Input.absent(),
  val _not: Input<BookReadingProgressWhereInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input whose value is null still reaches the writer, which then gets null instead
      // of a marshaller; this keeps an explicit null apart from an omitted field.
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
    if (total_page.defined) {
      writer.writeObject("total_page", total_page.value?.marshaller())
    }
    if (last_page.defined) {
      writer.writeObject("last_page", last_page.value?.marshaller())
    }
    if (platform_info.defined) {
      writer.writeObject("platform_info", platform_info.value?.marshaller())
    }
    if (epub_read_locator.defined) {
      writer.writeObject("epub_read_locator", epub_read_locator.value?.marshaller())
    }
    // book_id_data and user_id_data filter on related records through their own where-input types.
    if (book_id_data.defined) {
      writer.writeObject("book_id_data", book_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A null list is written as null; otherwise a ListWriter emits each element in list order.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            // A null element passes null to the item writer rather than being skipped, so the
            // written list keeps its length.
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            // Each element is handled the same way as in _and.
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // _not wraps a single nested filter rather than a list.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
