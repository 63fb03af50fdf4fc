/*
 * Builds a GraphQL filter object of integer comparison operators and serializes it into request
 * variables. Each operator is wrapped in Input, whose default absent state keeps it out of the
 * output. The marshaller callback visits the operators in declaration order and writes only those
 * marked defined, so a no-argument instance writes an empty object.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class IntComparisonInput(
  val _eq:
      Input<Int> = Input.absent(),
  val _neq:
      Input<Int> = Input.absent(),
  val _gt:
      Input<Int> = Input.absent(),
  val _lt:
      Input<Int> = Input.absent(),
  val _gte:
      Input<Int> = Input.absent(),
  val _lte:
      Input<Int> = Input.absent(),
  val _in:
      Input<List<Int?>?> = Input.absent(),
  val _nin:
      Input<List<Int?>?> = Input.absent(),
  val _is_null:
      Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      if (_eq.defined) {
        // An Input that is defined but holds a null value still reaches this line and writes an
        // explicit null for _eq, which differs from leaving the field out.
        writer.writeInt("_eq", _eq.value)
      }
      if (_neq.defined) {
        writer.writeInt("_neq", _neq.value)
      }
      if (_gt.defined) {
        writer.writeInt("_gt", _gt.value)
      }
      if (_lt.defined) {
        writer.writeInt("_lt", _lt.value)
      }
      if (_gte.defined) {
        writer.writeInt("_gte", _gte.value)
      }
      if (_lte.defined) {
        writer.writeInt("_lte", _lte.value)
      }
      if (_in.defined) {
        // A defined but null list gives writeList a null ListWriter, so the field is sent as null
        // rather than omitted. Otherwise each element, nulls included, becomes one list item; for
        // example, listOf(1, null) writes [1, null].
        writer.writeList("_in", _in.value?.let { _in -> object: InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (item: Int? in _in) {
              listItemWriter.writeInt(item)
            }
          }
        }
        })
      }
      if (_nin.defined) {
        writer.writeList("_nin", _nin.value?.let { _nin -> object: InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (item: Int? in _nin) {
              listItemWriter.writeInt(item)
            }
          }
        }
        })
      }
      if (_is_null.defined) {
        writer.writeBoolean("_is_null", _is_null.value)
      }
    }
  }
}
