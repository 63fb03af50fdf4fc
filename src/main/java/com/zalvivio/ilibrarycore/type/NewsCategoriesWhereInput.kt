/*
 * Builds a GraphQL filter for news categories and writes it out through Apollo's input
 * marshalling. Each property wraps its value in Input, and the marshaller writes only the
 * properties marked defined, so those left at their absent default never reach the request. Nested
 * comparison and where inputs write themselves through their own marshallers, and _and, _or and
 * _not reuse this same type so filters can be combined recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to absent, so calling NewsCategoriesWhereInput() with no arguments writes
 * an empty object.
 */
data class NewsCategoriesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val category_name: Input<StringComparisonInput> = Input.absent(),
  val is_active: Input<BooleanComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val news_category_id_list: Input<NewsWhereInput> = Input.absent(),
  val _and: Input<List<NewsCategoriesWhereInput?>> = Input.absent(),
  val _or: Input<List<NewsCategoriesWhereInput?>> = Input.absent(),
  val _not: Input<NewsCategoriesWhereInput> = Input.absent()
) : InputType {
  @Suppress("DEPRECATION")
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input holding null passes null here, which sends an explicit null instead of
      // leaving the key out.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (category_name.defined) {
      writer.writeObject("category_name", category_name.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (news_category_id_list.defined) {
      writer.writeObject("news_category_id_list", news_category_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // Each element is written as its own object. A null element gives a null entry, and a null
      // list gives a null value for the key.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { _and_1 ->
            listItemWriter.writeObject(_and_1?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { _or_1 ->
            listItemWriter.writeObject(_or_1?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // Unlike _and and _or, _not takes one nested filter, not a list.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
