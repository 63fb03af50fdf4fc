package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to compare columns of type "time".
 */
data class TimeComparisonInput(
  /**
   * is equal to
   */
  val _eq: Input<Any> = Input.absent(),
  /**
   * is not equal to
   */
  val _neq: Input<Any> = Input.absent(),
  /**
   * is greater than
   */
  val _gt: Input<Any> = Input.absent(),
  /**
   * is less than
   */
  val _lt: Input<Any> = Input.absent(),
  /**
   * is greater than or equal to
   */
  val _gte: Input<Any> = Input.absent(),
  /**
   * is less than or equal to
   */
  val _lte: Input<Any> = Input.absent(),
  /**
   * is in the given list
   */
  val _in: Input<List<Any>> = Input.absent(),
  /**
   * is not in the given list
   */
  val _nin: Input<List<Any>> = Input.absent(),
  val _is_null: Input<Boolean> = Input.absent()
) : InputType {
  /**
   * Only fields whose Input is defined get written, so absent ones are left out of the object
   * entirely. A field defined with a null value is still written, as an explicit null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_eq.defined) {
      writer.writeCustom("_eq", CustomType.TIME, _eq.value)
    }
    if (_neq.defined) {
      writer.writeCustom("_neq", CustomType.TIME, _neq.value)
    }
    if (_gt.defined) {
      writer.writeCustom("_gt", CustomType.TIME, _gt.value)
    }
    if (_lt.defined) {
      writer.writeCustom("_lt", CustomType.TIME, _lt.value)
    }
    if (_gte.defined) {
      writer.writeCustom("_gte", CustomType.TIME, _gte.value)
    }
    if (_lte.defined) {
      writer.writeCustom("_lte", CustomType.TIME, _lte.value)
    }
    if (_in.defined) {
      val `value` = _in.value
      // A defined null list is written as null, not as an empty list. Each item goes through the
      // TIME custom-type adapter, like the single-value fields.
      writer.writeList("_in", if (`value` == null) null else InputFieldWriter.ListWriter { listItemWriter: InputFieldWriter.ListItemWriter ->
        for (item in `value`) {
          listItemWriter.writeCustom(CustomType.TIME, item)
        }
      })
    }
    if (_nin.defined) {
      val `value` = _nin.value
      // Same null handling and per-item TIME encoding as _in.
      writer.writeList("_nin", if (`value` == null) null else InputFieldWriter.ListWriter { listItemWriter: InputFieldWriter.ListItemWriter ->
        for (item in `value`) {
          listItemWriter.writeCustom(CustomType.TIME, item)
        }
      })
    }
    if (_is_null.defined) {
      writer.writeBoolean("_is_null", _is_null.value)
    }
  }
}
