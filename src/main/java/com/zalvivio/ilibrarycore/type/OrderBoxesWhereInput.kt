/*
 * Builds an order-box filter that a GraphQL request serializes, where each optional field holds a
 * comparison or a nested filter and the marshaller writes only the fields that were set. Filters
 * nest through _and, _or and _not, which hold more instances of this same class, so marshalling
 * walks down the whole tree. The equals, hashCode and toString methods all cover the same thirteen
 * fields.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to filter order boxes.
 */
class OrderBoxesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val payment_status: Input<IntComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val category: Input<StringComparisonInput> = Input.absent(),
  val buyer_type: Input<StringComparisonInput> = Input.absent(),
  val created_by_data: Input<UsersWhereInput> = Input.absent(),
  val order_box_details_order_box_id_list: Input<OrderBoxDetailsWhereInput> = Input.absent(),
  val transactions_order_box_id_list: Input<TransactionsWhereInput> = Input.absent(),
  val _and: Input<List<OrderBoxesWhereInput?>> = Input.absent(),
  val _or: Input<List<OrderBoxesWhereInput?>> = Input.absent(),
  val _not: Input<OrderBoxesWhereInput> = Input.absent()
) : InputType {
  /**
   * The returned marshaller is lazy: nothing is written until the writer invokes it, and each
   * nested filter's marshaller runs at that point.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (payment_status.defined) {
      writer.writeObject("payment_status", payment_status.value?.marshaller())
    }
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())
    }
    if (category.defined) {
      writer.writeObject("category", category.value?.marshaller())
    }
    if (buyer_type.defined) {
      writer.writeObject("buyer_type", buyer_type.value?.marshaller())
    }
    if (created_by_data.defined) {
      writer.writeObject("created_by_data", created_by_data.value?.marshaller())
    }
    if (order_box_details_order_box_id_list.defined) {
      // Relation filters reuse other where-input types, so a condition on related detail rows
      // serializes as a nested object under this key.
      writer.writeObject("order_box_details_order_box_id_list",
          order_box_details_order_box_id_list.value?.marshaller())
    }
    if (transactions_order_box_id_list.defined) {
      writer.writeObject("transactions_order_box_id_list",
          transactions_order_box_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // A defined list is wrapped in a ListWriter that writes each element through its own
      // marshaller. A null list passes null to writeList.
      writer.writeList("_and", _and.value?.let { _and_ ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _and_.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      // Same as _and, with the same handling of null lists and null elements.
      writer.writeList("_or", _or.value?.let { _or_ ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _or_.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_not.defined) {
      // _not holds a single nested filter, not a list, so it uses writeObject.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * Fields are compared pairwise in declaration order, using the Input wrappers' own equality, so
   * absent and defined-null count as different only if Input distinguishes them.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderBoxesWhereInput) return false

    if (id != other.id) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (payment_status != other.payment_status) return false
    if (created_by != other.created_by) return false
    if (category != other.category) return false
    if (buyer_type != other.buyer_type) return false
    if (created_by_data != other.created_by_data) return false
    if (order_box_details_order_box_id_list !=
        other.order_box_details_order_box_id_list) return false
    if (transactions_order_box_id_list != other.transactions_order_box_id_list) return false
    if (_and != other._and) return false
    if (_or != other._or) return false
    if (_not != other._not) return false

    return true
  }

  /**
   * Folds the same thirteen fields in the same order as equals, using the 31-multiplier scheme.
   * For example, if id hashes to 2 and created_at to 5, result is 2*31+5 = 67 after the second
   * step. Overflow wraps silently as Int arithmetic.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + payment_status.hashCode()
    result = 31 * result + created_by.hashCode()
    result = 31 * result + category.hashCode()
    result = 31 * result + buyer_type.hashCode()
    result = 31 * result + created_by_data.hashCode()
    result = 31 * result + order_box_details_order_box_id_list.hashCode()
    result = 31 * result + transactions_order_box_id_list.hashCode()
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    return result
  }

  /**
   * Prints each field's Input wrapper as-is, so absent and present fields both appear.
   */
  override fun toString(): String = "OrderBoxesWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, payment_status=$payment_status, created_by=$created_by, category=$category, buyer_type=$buyer_type, created_by_data=$created_by_data, order_box_details_order_box_id_list=$order_box_details_order_box_id_list, transactions_order_box_id_list=$transactions_order_box_id_list, _and=$_and, _or=$_or, _not=$_not)"
}
