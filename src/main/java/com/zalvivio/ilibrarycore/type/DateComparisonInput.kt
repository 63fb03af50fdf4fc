/*
 * Turns an optional set of comparison operators on a date column into GraphQL input fields. Every
 * property starts out absent, and the marshaller writes only the properties marked defined, in the
 * order they are declared. Date values go out as the DATE custom scalar.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to compare columns of type "date".
 */
data class DateComparisonInput (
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
		return InputFieldMarshaller { writer ->
			if (_eq.defined) {
				// A defined Input that holds null is still written. This keeps "not sent" apart
				// from "sent as null".
				writer.writeCustom("_eq", CustomType.DATE, _eq.value)
			}
			if (_neq.defined) {
				writer.writeCustom("_neq", CustomType.DATE, _neq.value)
			}
			if (_gt.defined) {
				writer.writeCustom("_gt", CustomType.DATE, _gt.value)
			}
			if (_lt.defined) {
				writer.writeCustom("_lt", CustomType.DATE, _lt.value)
			}
			if (_gte.defined) {
				writer.writeCustom("_gte", CustomType.DATE, _gte.value)
			}
			if (_lte.defined) {
				writer.writeCustom("_lte", CustomType.DATE, _lte.value)
			}
			if (_in.defined) {
				// A null list is handed to writeList as null. Otherwise each element, including
				// null elements, is written as a DATE in list order.
				writer.writeList("_in", _in.value?.let { _in ->
					InputFieldWriter.ListWriter { listItemWriter ->
						_in.forEach {
							listItemWriter.writeCustom(CustomType.DATE, it)
						}
					}
				})
			}
			if (_nin.defined) {
				writer.writeList("_nin", _nin.value?.let { _nin ->
					InputFieldWriter.ListWriter { listItemWriter ->
						_nin.forEach {
							listItemWriter.writeCustom(CustomType.DATE, it)
						}
					}
				})
			}
			if (_is_null.defined) {
				// Unlike the other fields, this one is a plain Boolean and is written without the
				// DATE scalar.
				writer.writeBoolean("_is_null", _is_null.value)
			}
		}
	}
}
