/*
 * Builds a where-filter for flags and serializes only the fields a caller has set. Each field is
 * an Apollo Input, and marshaller writes a field only when it is defined. An absent field is left
 * out entirely, while a field defined with a null value still passes null to the writer. The
 * comparison fields and user_id_data hand off to their own marshallers. _and, _or and _not hold
 * further FlagsWhereInput values, so combined conditions form a tree that is written depth first.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class FlagsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val object_type: Input<StringComparisonInput> = Input.absent(),
  val object_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val flag_info: Input<StringComparisonInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<FlagsWhereInput>> = Input.absent(),
  val _or: Input<List<FlagsWhereInput>> = Input.absent(),
  val _not: Input<FlagsWhereInput> = Input.absent()
) : InputType {
  /**
   * Keys are written in the order of these checks. Each check tests defined rather than null, so a
   * field deliberately set to null still reaches the writer instead of being dropped.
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
    if (object_type.defined) {
      writer.writeObject("object_type", object_type.value?.marshaller())
    }
    if (object_id.defined) {
      writer.writeObject("object_id", object_id.value?.marshaller())
    }
    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }
    if (flag_info.defined) {
      writer.writeObject("flag_info", flag_info.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (_and.defined) {
      val _andValue = _and.value
      // If the list itself is null, the writer gets null instead of a ListWriter. Otherwise each
      // element writes through its own marshaller, so nested filters recurse; for example, an _and
      // of two filters becomes a two-item list of objects.
      writer.writeList("_and", _andValue?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEachIndexed() { index, item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      val _orValue = _or.value
      writer.writeList("_or", _orValue?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEachIndexed() { index, item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // _not wraps a single filter rather than a list, but it recurses the same way.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
