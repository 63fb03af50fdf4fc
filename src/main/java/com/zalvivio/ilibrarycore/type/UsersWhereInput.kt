/*
 * Absent Inputs are left out of the written variables, and defined ones are written even when
 * their value is null. Nested filters and the id comparison marshal themselves, so _and, _or and
 * _not trees of any depth are written recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter for users, nested by the other where-inputs; _and, _or and _not nest the same type.
 */
data class UsersWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val _and: Input<List<UsersWhereInput?>> = Input.absent(),
  val _or: Input<List<UsersWhereInput?>> = Input.absent(),
  val _not: Input<UsersWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (_and.defined) {
      // Each list entry is marshalled recursively; a null entry becomes a null item.
      writer.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter -> list.forEach { listItemWriter.writeObject(it?.marshaller()) } }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter -> list.forEach { listItemWriter.writeObject(it?.marshaller()) } }
      })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
