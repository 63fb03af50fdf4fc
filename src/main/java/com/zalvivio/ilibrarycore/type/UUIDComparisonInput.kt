/*
 * Serializes optional comparison operators on a UUID column into GraphQL input fields. The
 * marshaller checks each operator's Input in order and writes only those marked defined, so absent
 * operators are left out of the request entirely. An operator that is defined but holds a null
 * value is still written, with that null. Single-value operators use writeCustom with the UUID
 * custom type, and the two list operators write each element the same way.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to compare columns of type "uuid".
 */
data class UUIDComparisonInput(
  val _eq: Input<Any?> = Input.absent(),
  val _neq: Input<Any?> = Input.absent(),
  val _gt: Input<Any?> = Input.absent(),
  val _lt: Input<Any?> = Input.absent(),
  val _gte: Input<Any?> = Input.absent(),
  val _lte: Input<Any?> = Input.absent(),
  val _in: Input<List<Any>?> = Input.absent(),
  val _nin: Input<List<Any>?> = Input.absent(),
  val _is_null: Input<Boolean?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (_eq.defined) {
      writer.writeCustom("_eq", CustomType.UUID, _eq.value as Any?)
    }
    if (_neq.defined) {
      writer.writeCustom("_neq", CustomType.UUID, _neq.value as Any?)
    }
    if (_gt.defined) {
      writer.writeCustom("_gt", CustomType.UUID, _gt.value as Any?)
    }
    if (_lt.defined) {
      writer.writeCustom("_lt", CustomType.UUID, _lt.value as Any?)
    }
    if (_gte.defined) {
      writer.writeCustom("_gte", CustomType.UUID, _gte.value as Any?)
    }
    if (_lte.defined) {
      writer.writeCustom("_lte", CustomType.UUID, _lte.value as Any?)
    }
    if (_in.defined) {
      // If the list value is null, the let yields null, so writeList receives null instead of a
      // ListWriter.
      val _inValue = _in.value
      writer.writeList("_in", _inValue?.let { _inValue0 ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _inValue0.forEach {
            // Elements are written in list order, each as a UUID scalar.
            listItemWriter.writeCustom(CustomType.UUID, it as Any?)
          }
        }
      })
    }
    if (_nin.defined) {
      val _ninValue = _nin.value
      writer.writeList("_nin", _ninValue?.let { _ninValue0 ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _ninValue0.forEach {
            listItemWriter.writeCustom(CustomType.UUID, it as Any?)
          }
        }
      })
    }
    if (_is_null.defined) {
      // Unlike the other operators, this one is written as a plain Boolean rather than a UUID
      // scalar.
      writer.writeBoolean("_is_null", _is_null.value)
    }
  }
}
