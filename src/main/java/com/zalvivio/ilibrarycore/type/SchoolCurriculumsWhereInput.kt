/*
 * Expresses a filter over school–curriculum records as an Apollo GraphQL input object, where every
 * field is optional and holds a comparison, a nested filter or a logical combinator. marshaller()
 * writes only the fields that were explicitly set. Nested filters and the _and, _or and _not
 * combinators recurse into their own marshallers, so a whole tree of conditions is serialized
 * depth-first.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class SchoolCurriculumsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val curriculum_id: Input<UUIDComparisonInput> = Input.absent(),
  val is_active: Input<BooleanComparisonInput> = Input.absent(),
  val curriculum_id_data: Input<CurriculumsWhereInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val _and: Input<List<SchoolCurriculumsWhereInput?>> = Input.absent(),
  val _or: Input<List<SchoolCurriculumsWhereInput?>> = Input.absent(),
  val _not: Input<SchoolCurriculumsWhereInput> = Input.absent()
) : InputType {
  /**
   * A field left as Input.absent() is skipped entirely. A field set to a null value is still
   * written, as an explicit null, because value?.marshaller() yields null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (curriculum_id.defined) {
      writer.writeObject("curriculum_id", curriculum_id.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    // Both *_data fields hold whole nested filters of other where-input types, not single
    // comparisons.
    if (curriculum_id_data.defined) {
      writer.writeObject("curriculum_id_data", curriculum_id_data.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A null list is written as a null field. Inside a list, each null element becomes a null
      // item rather than being dropped.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    // _not wraps exactly one nested filter, whereas _and and _or take lists.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
