/*
 * A GraphQL input object of string comparison operators for an Apollo client. Each operator is
 * held in an optional Input wrapper, and the marshaller sends only the operators the caller set. A
 * condition built as StringComparisonInput(`_ilike` = Input.optional("%ab%")) therefore serialises
 * to one key.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a default instance writes no keys at all.
 */
data class StringComparisonInput(
    val `_eq`: Input<String> = Input.absent(),
    val `_neq`: Input<String> = Input.absent(),
    val `_gt`: Input<String> = Input.absent(),
    val `_lt`: Input<String> = Input.absent(),
    val `_gte`: Input<String> = Input.absent(),
    val `_lte`: Input<String> = Input.absent(),
    val `_in`: Input<List<String>> = Input.absent(),
    val `_nin`: Input<List<String>> = Input.absent(),
    val `_like`: Input<String> = Input.absent(),
    val `_nlike`: Input<String> = Input.absent(),
    val `_ilike`: Input<String> = Input.absent(),
    val `_nilike`: Input<String> = Input.absent(),
    val `_similar`: Input<String> = Input.absent(),
    val `_nsimilar`: Input<String> = Input.absent(),
    val `_is_null`: Input<Boolean> = Input.absent()
) : InputType {
    /**
     * The defined flag, not the value, decides whether a key is written, so a defined Input
     * holding null still passes null to the writer. Keys go out in declaration order.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (_eq.defined) {
            writer.writeString("_eq", _eq.value)
        }
        if (_neq.defined) {
            writer.writeString("_neq", _neq.value)
        }
        if (_gt.defined) {
            writer.writeString("_gt", _gt.value)
        }
        if (_lt.defined) {
            writer.writeString("_lt", _lt.value)
        }
        if (_gte.defined) {
            writer.writeString("_gte", _gte.value)
        }
        if (_lte.defined) {
            writer.writeString("_lte", _lte.value)
        }
        if (_in.defined) {
            // A null list passes a null ListWriter. Otherwise each element is written as a string
            // in order, so listOf("a", "b") makes two writeString calls.
            writer.writeList("_in", _in.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    list.forEach { listItemWriter.writeString(it) }
                }
            })
        }
        if (_nin.defined) {
            // Same list handling as `_in`, just under the `_nin` key.
            writer.writeList("_nin", _nin.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    list.forEach { listItemWriter.writeString(it) }
                }
            })
        }
        if (_like.defined) {
            writer.writeString("_like", _like.value)
        }
        if (_nlike.defined) {
            writer.writeString("_nlike", _nlike.value)
        }
        if (_ilike.defined) {
            writer.writeString("_ilike", _ilike.value)
        }
        if (_nilike.defined) {
            writer.writeString("_nilike", _nilike.value)
        }
        if (_similar.defined) {
            writer.writeString("_similar", _similar.value)
        }
        if (_nsimilar.defined) {
            writer.writeString("_nsimilar", _nsimilar.value)
        }
        if (_is_null.defined) {
            // This flag is the only non-string operator, so it goes through writeBoolean.
            writer.writeBoolean("_is_null", _is_null.value)
        }
    }
}
