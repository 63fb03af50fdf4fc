/*
 * Works like the date version but compares datetime columns. Each property defaults to absent, so
 * only the operators a caller sets reach the GraphQL request. The marshaller checks them in
 * declaration order and writes values as the DATETIME custom scalar, with _is_null as a Boolean.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to compare columns of type "datetime".
 */
data class DateTimeComparisonInput (
		val _eq: Input<Any?> = Input.absent(),
		val _neq: Input<Any?> = Input.absent(),
		val _gt: Input<Any?> = Input.absent(),
		val _lt: Input<Any?> = Input.absent(),
		val _gte: Input<Any?> = Input.absent(),
		val _lte: Input<Any?> = Input.absent(),
		val _in: Input<List<Any?>?> = Input.absent(),
		val _nin: Input<List<Any?>?> = Input.absent(),
		val _is_null: Input<Boolean?> = Input.absent()
) : InputType {
	override fun marshaller(): InputFieldMarshaller {
		// The marshaller reads the properties when it runs, not when it is built.
		return InputFieldMarshaller { writer ->
			if (_eq.defined) {
				// If _eq is present with a null value, it is still written.
				writer.writeCustom("_eq", CustomType.DATETIME, _eq.value)
			}
			if (_neq.defined) {
				writer.writeCustom("_neq", CustomType.DATETIME, _neq.value)
			}
			if (_gt.defined) {
				writer.writeCustom("_gt", CustomType.DATETIME, _gt.value)
			}
			if (_lt.defined) {
				writer.writeCustom("_lt", CustomType.DATETIME, _lt.value)
			}
			if (_gte.defined) {
				writer.writeCustom("_gte", CustomType.DATETIME, _gte.value)
			}
			if (_lte.defined) {
				writer.writeCustom("_lte", CustomType.DATETIME, _lte.value)
			}
			if (_in.defined) {
				// For example, listOf(a, null) writes two DATETIME items, the second one null. An
				// explicit null list writes _in as null.
				writer.writeList("_in", _in.value?.let { _in ->
					InputFieldWriter.ListWriter { listItemWriter ->
						_in.forEach {
							listItemWriter.writeCustom(CustomType.DATETIME, it)
						}
					}
				})
			}
			if (_nin.defined) {
				// Same handling as _in, applied to the exclusion list.
				writer.writeList("_nin", _nin.value?.let { _nin ->
					InputFieldWriter.ListWriter { listItemWriter ->
						_nin.forEach {
							listItemWriter.writeCustom(CustomType.DATETIME, it)
						}
					}
				})
			}
			if (_is_null.defined) {
				// A defined null is passed through to writeBoolean unchanged.
				writer.writeBoolean("_is_null", _is_null.value)
			}
		}
	}
}
