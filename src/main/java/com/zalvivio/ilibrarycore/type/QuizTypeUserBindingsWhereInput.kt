/*
 * Builds a filter for quiz-type user-binding queries and serializes it as a GraphQL input object.
 * Each field is an Apollo Input, and the marshaller writes only fields marked defined, so absent
 * ones are left out while a defined null is passed to the writer as null. Comparison inputs, the
 * quiz and user filters and the self-referencing _and, _or and _not each supply their own
 * marshaller, so writing recurses through the whole filter tree.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so a bare constructor call yields a filter that
 * writes no fields at all.
 */
data class QuizTypeUserBindingsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
  val quiz_type: Input<IntComparisonInput> = Input.absent(),
  val catalog_id: Input<UUIDComparisonInput> = Input.absent(),
  val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<QuizTypeUserBindingsWhereInput?>> = Input.absent(),
  val _or: Input<List<QuizTypeUserBindingsWhereInput?>> = Input.absent(),
  val _not: Input<QuizTypeUserBindingsWhereInput> = Input.absent()
) : InputType {
  /**
   * Fields are written in declaration order, and the lambda reads the current values each time the
   * returned marshaller is run.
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

    if (user_id.defined) {
      writer.writeObject("user_id", user_id.value?.marshaller())
    }

    if (quiz_id.defined) {
      writer.writeObject("quiz_id", quiz_id.value?.marshaller())
    }

    if (quiz_type.defined) {
      writer.writeObject("quiz_type", quiz_type.value?.marshaller())
    }

    if (catalog_id.defined) {
      writer.writeObject("catalog_id", catalog_id.value?.marshaller())
    }

    if (quiz_id_data.defined) {
      writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
    }

    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }

    if (_and.defined) {
      // A defined but null list passes null instead of a ListWriter; each element is written
      // through its own marshaller, and a null element passes null to writeObject.
      writer.writeList("_and", _and.value?.let { _andItems ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _andItems.forEach { _andItem ->
            listItemWriter.writeObject(_andItem?.marshaller())
          }
        }
      })
    }

    if (_or.defined) {
      // Same list handling as _and, applied to the alternatives.
      writer.writeList("_or", _or.value?.let { _orItems ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _orItems.forEach { _orItem ->
            listItemWriter.writeObject(_orItem?.marshaller())
          }
        }
      })
    }

    // _not holds one nested filter rather than a list, so it uses writeObject, and nesting goes
    // only as deep as the caller builds it.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
