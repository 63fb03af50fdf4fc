/*
 * Builds a where-filter for question scopes as an Apollo GraphQL input object and writes it out
 * through marshaller. Each field is an Input wrapper, and a field is written only when it is
 * defined, so fields left at Input.absent() are left out of the request, while a defined null is
 * written as an explicit null. Comparison and relation filters hand off to their own marshallers,
 * and _and, _or and _not nest this same type to combine conditions.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class QuestionScopesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val scope_name: Input<StringComparisonInput> = Input.absent(),
  val description: Input<StringComparisonInput> = Input.absent(),
  val questions_scope_id_list: Input<QuestionsWhereInput> = Input.absent(),
  val question_subscopes_scope_id_list: Input<QuestionSubscopesWhereInput> = Input.absent(),
  val _and: Input<List<QuestionScopesWhereInput>> = Input.absent(),
  val _or: Input<List<QuestionScopesWhereInput>> = Input.absent(),
  val _not: Input<QuestionScopesWhereInput> = Input.absent()
) : InputType {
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
    if (scope_name.defined) {
      writer.writeObject("scope_name", scope_name.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (questions_scope_id_list.defined) {
      writer.writeObject("questions_scope_id_list", questions_scope_id_list.value?.marshaller())
    }
    if (question_subscopes_scope_id_list.defined) {
      writer.writeObject("question_subscopes_scope_id_list",
          question_subscopes_scope_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // A null list value passes null instead of a ListWriter, which writes an explicit null;
      // otherwise each nested filter becomes one list element, in list order.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // _not holds a single filter rather than a list, so it is written with writeObject like the
    // comparison fields.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
