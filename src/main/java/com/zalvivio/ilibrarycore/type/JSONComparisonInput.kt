/*
 * Builds a GraphQL filter object of JSON comparison operators and serializes it into request
 * variables. The marshaller callback writes, in declaration order, only the fields whose Input is
 * defined, and leaves absent ones out entirely. JSON-valued operators go through the custom scalar
 * path, while key operators are written as plain strings or string lists.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class JSONComparisonInput(
  val _contains:
      Input<Any> = Input.absent(),
  val _contained_in:
      Input<Any> = Input.absent(),
  val _has_key:
      Input<String> = Input.absent(),
  val _has_keys_any:
      Input<List<String?>?> = Input.absent(),
  val _has_keys_all:
      Input<List<String?>?> = Input.absent(),
  val _is_null:
      Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      if (_contains.defined) {
        // The untyped value is passed to writeCustom with CustomType.JSON, so the writer's adapter
        // for that scalar decides how it is encoded, not this class.
        writer.writeCustom("_contains", CustomType.JSON, _contains.value)
      }
      if (_contained_in.defined) {
        writer.writeCustom("_contained_in", CustomType.JSON, _contained_in.value)
      }
      if (_has_key.defined) {
        writer.writeString("_has_key", _has_key.value)
      }
      if (_has_keys_any.defined) {
        // As with _has_keys_all below, a defined null list writes a null field. Otherwise each
        // key, including null entries, becomes one string item in the list.
        writer.writeList("_has_keys_any", _has_keys_any.value?.let { _has_keys_any -> object:
            InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (item: String? in _has_keys_any) {
              listItemWriter.writeString(item)
            }
          }
        }
        })
      }
      if (_has_keys_all.defined) {
        writer.writeList("_has_keys_all", _has_keys_all.value?.let { _has_keys_all -> object:
            InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (item: String? in _has_keys_all) {
              listItemWriter.writeString(item)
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
