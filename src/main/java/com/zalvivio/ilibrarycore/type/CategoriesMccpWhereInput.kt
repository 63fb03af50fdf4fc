/*
 * Holds a filter over category records as optional per-field comparisons, combined with nested
 * _and, _or and _not filters of the same type, and turns it into GraphQL input through Apollo's
 * marshalling API. Each field's Input wrapper decides whether that key is sent at all. The
 * marshaller writes the defined keys by handing each value's own marshaller to the writer, so
 * nested filters serialize recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a caller sets only the conditions it needs; passing
 * just category_name yields an object with that single key.
 */
data class CategoriesMccpWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val category_name: Input<StringComparisonInput> = Input.absent(),
  val category_parent_id: Input<UUIDComparisonInput> = Input.absent(),
  val category_image: Input<StringComparisonInput> = Input.absent(),
  val category_isactive: Input<IntComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_by: Input<UUIDComparisonInput> = Input.absent(),
  val content_media_id: Input<UUIDComparisonInput> = Input.absent(),
  val catalogs_mccp_category_id_list: Input<CatalogsMccpWhereInput> = Input.absent(),
  val _and: Input<List<CategoriesMccpWhereInput>> = Input.absent(),
  val _or: Input<List<CategoriesMccpWhereInput>> = Input.absent(),
  val _not: Input<CategoriesMccpWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (category_name.defined) {
      writer.writeObject("category_name", category_name.value?.marshaller())
    }
    if (category_parent_id.defined) {
      writer.writeObject("category_parent_id", category_parent_id.value?.marshaller())
    }
    if (category_image.defined) {
      writer.writeObject("category_image", category_image.value?.marshaller())
    }
    if (category_isactive.defined) {
      writer.writeObject("category_isactive", category_isactive.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (updated_by.defined) {
      writer.writeObject("updated_by", updated_by.value?.marshaller())
    }
    if (content_media_id.defined) {
      writer.writeObject("content_media_id", content_media_id.value?.marshaller())
    }
    // This key nests a whole CatalogsMccpWhereInput, whose own marshaller writes the inner object.
    if (catalogs_mccp_category_id_list.defined) {
      writer.writeObject("catalogs_mccp_category_id_list",
          catalogs_mccp_category_id_list.value?.marshaller())
    }
    // A null list gives a null ListWriter; otherwise each item's marshaller is written in order,
    // and a null item passes null to writeObject.
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // _not wraps one filter and recurses into this same marshaller one level deeper.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
