/*
 * Builds a filter for quiz voucher queries as a GraphQL input object whose every field is
 * optional. The marshaller writes only fields whose Input is defined, in the order they are
 * declared. Comparison fields hand off to their own input types' marshallers. The *_data fields
 * nest filters on related users, quizzes, schools and transactions. The _and, _or and _not fields
 * nest this same type, so filters can be combined to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so QuizVouchersWhereInput(voucher_code =
 * Input.fromNullable(x)) marshals to an object with the single key voucher_code.
 */
data class QuizVouchersWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    val quiz_id: Input<UUIDComparisonInput> = Input.absent(),
    val transaction_id: Input<UUIDComparisonInput> = Input.absent(),
    val school_id: Input<UUIDComparisonInput> = Input.absent(),
    val created_by: Input<UUIDComparisonInput> = Input.absent(),
    val voucher_code: Input<StringComparisonInput> = Input.absent(),
    val used_by: Input<UUIDComparisonInput> = Input.absent(),
    val created_by_data: Input<UsersWhereInput> = Input.absent(),
    val quiz_id_data: Input<QuizWhereInput> = Input.absent(),
    val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
    val transaction_id_data: Input<TransactionsWhereInput> = Input.absent(),
    val used_by_data: Input<UsersWhereInput> = Input.absent(),
    val _and: Input<List<QuizVouchersWhereInput>> = Input.absent(),
    val _or: Input<List<QuizVouchersWhereInput>> = Input.absent(),
    val _not: Input<QuizVouchersWhereInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      // A defined Input holding null passes null here, so the key is still written as null,
      // whereas an absent Input leaves the key out.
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
    if (transaction_id.defined) {
      writer.writeObject("transaction_id", transaction_id.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())
    }
    if (voucher_code.defined) {
      writer.writeObject("voucher_code", voucher_code.value?.marshaller())
    }
    if (used_by.defined) {
      writer.writeObject("used_by", used_by.value?.marshaller())
    }
    // Nested where inputs marshal through their own marshaller when this writer reaches them, so
    // one call covers the whole tree.
    if (created_by_data.defined) {
      writer.writeObject("created_by_data", created_by_data.value?.marshaller())
    }
    if (quiz_id_data.defined) {
      writer.writeObject("quiz_id_data", quiz_id_data.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (transaction_id_data.defined) {
      writer.writeObject("transaction_id_data", transaction_id_data.value?.marshaller())
    }
    if (used_by_data.defined) {
      writer.writeObject("used_by_data", used_by_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element is written as a separate object through a ListWriter; a null element is
      // written as null rather than being skipped.
      writer.writeList("_and", _and.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { listItem ->
              listItemWriter.writeObject(listItem?.marshaller())
            }
          }
        }
      )
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { listItem ->
              listItemWriter.writeObject(listItem?.marshaller())
            }
          }
        }
      )
    }
    // Unlike _and and _or, _not holds a single nested filter, so it is written as an object rather
    // than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
