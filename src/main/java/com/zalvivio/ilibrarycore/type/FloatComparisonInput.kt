/*
 * Holds comparison operators for filtering a Double field and serializes only the ones a caller
 * defined. Single-value operators are written as doubles, _in and _nin as lists of doubles, and
 * _is_null as a boolean. Undefined operators are omitted, while operators defined with a null
 * value are passed to the writer as null.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class FloatComparisonInput(
  val _eq: Input<Double> = Input.absent(),
  val _neq: Input<Double> = Input.absent(),
  val _gt: Input<Double> = Input.absent(),
  val _lt: Input<Double> = Input.absent(),
  val _gte: Input<Double> = Input.absent(),
  val _lte: Input<Double> = Input.absent(),
  val _in: Input<List<Double>> = Input.absent(),
  val _nin: Input<List<Double>> = Input.absent(),
  val _is_null: Input<Boolean> = Input.absent()
) : InputType {
  /**
   * For example, _gte = Input.fromNullable(1.5) and _lt = Input.fromNullable(3.0) produce only the
   * _gte and _lt keys with those values; every other key is left out of the output.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (_eq.defined) {
      writer.writeDouble("_eq", _eq.value)
    }
    if (_neq.defined) {
      writer.writeDouble("_neq", _neq.value)
    }
    if (_gt.defined) {
      writer.writeDouble("_gt", _gt.value)
    }
    if (_lt.defined) {
      writer.writeDouble("_lt", _lt.value)
    }
    if (_gte.defined) {
      writer.writeDouble("_gte", _gte.value)
    }
    if (_lte.defined) {
      writer.writeDouble("_lte", _lte.value)
    }
    if (_in.defined) {
      val _inValue = _in.value
      // A null list writes null for _in, and an empty list writes an empty list. Items are written
      // one by one; the index is not used.
      writer.writeList("_in", _inValue?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEachIndexed() { index, item ->
            listItemWriter.writeDouble(item)
          }
        }
      })
    }
    if (_nin.defined) {
      val _ninValue = _nin.value
      writer.writeList("_nin", _ninValue?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEachIndexed() { index, item ->
            listItemWriter.writeDouble(item)
          }
        }
      })
    }
    // _is_null does not depend on the other operators and is written whenever it is defined.
    if (_is_null.defined) {
      writer.writeBoolean("_is_null", _is_null.value)
    }
  }
}
