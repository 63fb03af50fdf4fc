/*
 * Builds a filter for book embed records and serializes it as a GraphQL input object through
 * Apollo's marshaller. Each field holds an optional comparison on one column or a nested filter on
 * a related record. The logical keys combine whole filters of this same type. Only fields a caller
 * has set are written, so omitted ones stay out of the request entirely.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), which marks it undefined, so a caller sets only the
 * conditions it needs by name.
 */
data class BookEmbedsWhereInput constructor(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val book_id: Input<UUIDComparisonInput> = Input.absent(),
  val page: Input<IntComparisonInput> = Input.absent(),
  val embed_type: Input<StringComparisonInput> = Input.absent(),
  val embed_reference_id: Input<UUIDComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val book_id_data: Input<CatalogsMccpWhereInput> = Input.absent(),
  val created_by_data: Input<UsersWhereInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val _and: Input<List<BookEmbedsWhereInput>> = Input.absent(),
  val _or: Input<List<BookEmbedsWhereInput>> = Input.absent(),
  val _not: Input<BookEmbedsWhereInput> = Input.absent()
) : InputType {
  /**
   * Fields are written in declaration order, each guarded by defined. A field defined with a null
   * value still reaches the writer, passing null instead of a nested marshaller.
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
    if (page.defined) {
      writer.writeObject("page", page.value?.marshaller())
    }
    if (embed_type.defined) {
      writer.writeObject("embed_type", embed_type.value?.marshaller())
    }
    if (embed_reference_id.defined) {
      writer.writeObject("embed_reference_id", embed_reference_id.value?.marshaller())
    }
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (book_id_data.defined) {
      writer.writeObject("book_id_data", book_id_data.value?.marshaller())
    }
    if (created_by_data.defined) {
      writer.writeObject("created_by_data", created_by_data.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    // Each list element is written with its own marshaller, so nested filters recurse to any
    // depth. A list that is defined but null passes null in place of a ListWriter.
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { inputList ->
        InputFieldWriter.ListWriter { listItemWriter ->
          inputList.forEach { inputListValue ->
            listItemWriter.writeObject(inputListValue?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { inputList ->
        InputFieldWriter.ListWriter { listItemWriter ->
          inputList.forEach { inputListValue ->
            listItemWriter.writeObject(inputListValue?.marshaller())
          }
        }
      })
    }
    // Unlike _and and _or, this key holds one nested filter rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
