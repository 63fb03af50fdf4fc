/*
 * Turns a set of Boolean comparison operators into a GraphQL input object. Each operator is
 * wrapped in Apollo's Input, so a field that was never set can be told apart from one set to null.
 * The marshaller checks each field's defined flag and writes only those fields, scalars through
 * writeBoolean and the two list fields through a ListWriter.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
Comparison operators on a Boolean value; only the defined fields are written.
 */
data class BooleanComparisonInput(
  val _eq: Input<Boolean> = Input.absent(),
  val _neq: Input<Boolean> = Input.absent(),
  val _gt: Input<Boolean> = Input.absent(),
  val _lt: Input<Boolean> = Input.absent(),
  val _gte: Input<Boolean> = Input.absent(),
  val _lte: Input<Boolean> = Input.absent(),
  val _in: Input<List<Boolean>> = Input.absent(),
  val _nin: Input<List<Boolean>> = Input.absent(),
  val _is_null: Input<Boolean> = Input.absent()
) : InputType {
  /**
   * Fields are written in declaration order. An Input.absent() field is skipped entirely, while
   * one defined with a null value still passes null to the writer.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_eq.defined) {
      writer.writeBoolean("_eq", _eq.value)
    }
    if (_neq.defined) {
      writer.writeBoolean("_neq", _neq.value)
    }
    if (_gt.defined) {
      writer.writeBoolean("_gt", _gt.value)
    }
    if (_lt.defined) {
      writer.writeBoolean("_lt", _lt.value)
    }
    if (_gte.defined) {
      writer.writeBoolean("_gte", _gte.value)
    }
    if (_lte.defined) {
      writer.writeBoolean("_lte", _lte.value)
    }
    if (_in.defined) {
      // A null list skips the let and hands null to writeList. Otherwise elements are written in
      // list order, e.g. listOf(true, false) writes true then false.
      writer.writeList("_in", _in.value?.let { _in ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _in.forEach { listItemWriter.writeBoolean(it) }
        }
      })
    }
    if (_nin.defined) {
      writer.writeList("_nin", _nin.value?.let { _nin ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _nin.forEach { listItemWriter.writeBoolean(it) }
        }
      })
    }
    if (_is_null.defined) {
      // The value is written under this key like any other Boolean operator.
      writer.writeBoolean("_is_null", _is_null.value)
    }
  }
}
