/*
 * Represents a filter over epustaka catalog records as a GraphQL input object and writes it out
 * through Apollo's input writer. Each property is an Input wrapper, and only those marked defined
 * reach the writer. Comparison and related-record filters serialize through their own marshallers.
 * The _and, _or and _not properties nest this same type, so conditions can be combined to any
 * depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * epustaka_catalogs_mccp bool exp
 */
data class EpustakaCatalogsMccpWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val epustaka_id: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_id: Input<UUIDComparisonInput> = Input.absent(),
  val epustaka_catalog_qty: Input<IntComparisonInput> = Input.absent(),
  val epustaka_catalog_borrow: Input<IntComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val epustaka_catalog_isprivate: Input<BooleanComparisonInput> = Input.absent(),
  val epustaka_id_data: Input<EpustakaMccpWhereInput> = Input.absent(),
  val catalog_id_data: Input<CatalogsMccpWhereInput> = Input.absent(),
  val _and: Input<List<EpustakaCatalogsMccpWhereInput?>> = Input.absent(),
  val _or: Input<List<EpustakaCatalogsMccpWhereInput?>> = Input.absent(),
  val _not: Input<EpustakaCatalogsMccpWhereInput> = Input.absent()
) : InputType {
  /**
   * Returns a lambda that writes nothing until the caller invokes it with a writer. Fields are
   * written in declaration order, and any field left absent is omitted entirely. A defined Input
   * holding null writes an explicit null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (epustaka_id.defined) {
      writer.writeObject("epustaka_id", epustaka_id.value?.marshaller())
    }
    if (catalog_id.defined) {
      writer.writeObject("catalog_id", catalog_id.value?.marshaller())
    }
    if (epustaka_catalog_qty.defined) {
      writer.writeObject("epustaka_catalog_qty", epustaka_catalog_qty.value?.marshaller())
    }
    if (epustaka_catalog_borrow.defined) {
      writer.writeObject("epustaka_catalog_borrow", epustaka_catalog_borrow.value?.marshaller())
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
    if (epustaka_catalog_isprivate.defined) {
      writer.writeObject("epustaka_catalog_isprivate",
          epustaka_catalog_isprivate.value?.marshaller())
    }
    // These two filter on the linked epustaka and catalog records, using those records' own where
    // inputs rather than a comparison.
    if (epustaka_id_data.defined) {
      writer.writeObject("epustaka_id_data", epustaka_id_data.value?.marshaller())
    }
    if (catalog_id_data.defined) {
      writer.writeObject("catalog_id_data", catalog_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list item writes its own nested object. A null item writes a null entry, and a null
      // list writes null for _and. For example, two filters each setting id produce a two-element
      // list of objects.
      writer.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { item
            -> listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // Follows the same list pattern as _and.
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { item
            -> listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // Holds a single nested filter rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
