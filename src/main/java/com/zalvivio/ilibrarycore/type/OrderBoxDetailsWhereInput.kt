/*
 * Describes a filter over order box detail records as a GraphQL input object and serializes it for
 * Apollo requests. Each field is wrapped in Input, so an absent field is left out entirely, while
 * a field that is defined with a null value is still written with null. The marshaller visits
 * fields in declaration order and hands each comparison or nested filter to that type's own
 * marshaller, recursing through _and, _or and _not to build nested boolean filters.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to absent, so a default instance marshals to an empty object.
 */
data class OrderBoxDetailsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val order_box_id: Input<UUIDComparisonInput> = Input.absent(),
  val order_type: Input<StringComparisonInput> = Input.absent(),
  val order_type_id: Input<UUIDComparisonInput> = Input.absent(),
  val number_of_copy: Input<IntComparisonInput> = Input.absent(),
  val price: Input<IntComparisonInput> = Input.absent(),
  val discount_percentage: Input<IntComparisonInput> = Input.absent(),
  val discount_amount: Input<IntComparisonInput> = Input.absent(),
  val epustaka_id: Input<UUIDComparisonInput> = Input.absent(),
  val order_box_id_data: Input<OrderBoxesWhereInput> = Input.absent(),
  val _and: Input<List<OrderBoxDetailsWhereInput?>> = Input.absent(),
  val _or: Input<List<OrderBoxDetailsWhereInput?>> = Input.absent(),
  val _not: Input<OrderBoxDetailsWhereInput> = Input.absent()
) : InputType {
  /**
   * The defined check alone decides whether a key is emitted, and a defined null passes a null
   * marshaller to writeObject.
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
    if (order_box_id.defined) {
      writer.writeObject("order_box_id", order_box_id.value?.marshaller())
    }
    if (order_type.defined) {
      writer.writeObject("order_type", order_type.value?.marshaller())
    }
    if (order_type_id.defined) {
      writer.writeObject("order_type_id", order_type_id.value?.marshaller())
    }
    if (number_of_copy.defined) {
      writer.writeObject("number_of_copy", number_of_copy.value?.marshaller())
    }
    if (price.defined) {
      writer.writeObject("price", price.value?.marshaller())
    }
    if (discount_percentage.defined) {
      writer.writeObject("discount_percentage", discount_percentage.value?.marshaller())
    }
    if (discount_amount.defined) {
      writer.writeObject("discount_amount", discount_amount.value?.marshaller())
    }
    if (epustaka_id.defined) {
      writer.writeObject("epustaka_id", epustaka_id.value?.marshaller())
    }
    if (order_box_id_data.defined) {
      // Embeds a whole OrderBoxesWhereInput, written through that type's marshaller.
      writer.writeObject("order_box_id_data", order_box_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A defined but null list passes null instead of a ListWriter, and null items are written as
      // null objects, so the list keeps its length.
      writer.writeList("_and", _and.value?.let { _andItems ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _andItems.forEach { _andItem ->
            listItemWriter.writeObject(_andItem?.marshaller())
          }
 }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _orItems ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _orItems.forEach { _orItem ->
            listItemWriter.writeObject(_orItem?.marshaller())
          }
 }
      })
    }
    if (_not.defined) {
      // A single nested filter, marshalled recursively like the list items above.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
