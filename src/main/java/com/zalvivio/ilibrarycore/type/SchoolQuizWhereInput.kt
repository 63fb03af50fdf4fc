/*
 * Builds a filter for school-quiz records as a GraphQL input object that Apollo turns into query
 * variables. The marshaller writes only fields whose Input is marked defined, so fields left at
 * Input.absent() are omitted. Nested filters and the _and, _or and _not combinators recurse
 * through their own marshallers.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class SchoolQuizWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val _and: Input<List<SchoolQuizWhereInput>> = Input.absent(),
  val _or: Input<List<SchoolQuizWhereInput>> = Input.absent(),
  val _not: Input<SchoolQuizWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A field that is defined but holds null passes a null marshaller, so it is sent as an
      // explicit null rather than being dropped.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (quiz_id.defined) {
      writer.writeObject("quiz_id", quiz_id.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (quiz_id_data.defined) {
      writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element is written through its own marshaller, in list order; a null list or a
      // null element is written as null.
      writer.writeList("_and", _and.value?.let { list ->
            InputFieldWriter.ListWriter { listItemWriter ->
              list.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
          })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
            InputFieldWriter.ListWriter { listItemWriter ->
              list.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
          })
    }
    // _not wraps a single filter, not a list, so it uses writeObject.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
