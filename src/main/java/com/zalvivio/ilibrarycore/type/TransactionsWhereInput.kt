/*
 * Serializes a transaction filter into GraphQL input variables, writing only the filter fields a
 * caller actually set. Each property wraps a comparison input or a nested filter in Apollo's
 * Input, which records whether the value was supplied at all. When the client asks for variables,
 * marshaller walks the properties in declaration order and hands each supplied one to the writer.
 * Nested inputs supply their own marshallers, and _and, _or and _not nest this same type, so
 * filters can be combined recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to absent, so a filter such as TransactionsWhereInput(amount =
 * Input.fromNullable(c)) sends only the amount key.
 */
data class TransactionsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val transaction_code: Input<StringComparisonInput> = Input.absent(),
  val payment_duration: Input<IntComparisonInput> = Input.absent(),
  val order_box_id: Input<UUIDComparisonInput> = Input.absent(),
  val proof_of_payment_url: Input<StringComparisonInput> = Input.absent(),
  val image_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val tax_amount: Input<IntComparisonInput> = Input.absent(),
  val service_fee_amount: Input<IntComparisonInput> = Input.absent(),
  val invoice_url: Input<StringComparisonInput> = Input.absent(),
  val payment_method_info: Input<JSONComparisonInput> = Input.absent(),
  val amount: Input<IntComparisonInput> = Input.absent(),
  val discount_amount: Input<IntComparisonInput> = Input.absent(),
  val order_box_id_data: Input<OrderBoxesWhereInput> = Input.absent(),
  val image_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val user_quiz_transaction_id_list: Input<UserQuizWhereInput> = Input.absent(),
  val quiz_vouchers_transaction_id_list: Input<QuizVouchersWhereInput> = Input.absent(),
  val _and: Input<List<TransactionsWhereInput?>?> = Input.absent(),
  val _or: Input<List<TransactionsWhereInput?>?> = Input.absent(),
  val _not: Input<TransactionsWhereInput?> = Input.absent()
) : InputType {
  /**
   * The returned lambda does no work when marshaller is called; fields are written only when the
   * writer later invokes it.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    // write only the defined input fields to the writer
    if (id.defined) { 
      // A defined Input can still hold null, and then writeObject receives null, so the key is
      // sent with a null value; an absent Input sends no key at all.
      writer.writeObject("id", id.value?.marshaller()) 
    }

    if (created_at.defined) { 
      writer.writeObject("created_at", created_at.value?.marshaller()) 
    }

    if (updated_at.defined) { 
      writer.writeObject("updated_at", updated_at.value?.marshaller()) 
    }

    if (transaction_code.defined) { 
      writer.writeObject("transaction_code", transaction_code.value?.marshaller()) 
    }

    if (payment_duration.defined) { 
      writer.writeObject("payment_duration", payment_duration.value?.marshaller()) 
    }

    if (order_box_id.defined) { 
      writer.writeObject("order_box_id", order_box_id.value?.marshaller()) 
    }

    if (proof_of_payment_url.defined) { 
      writer.writeObject("proof_of_payment_url", proof_of_payment_url.value?.marshaller()) 
    }

    if (image_file_id.defined) { 
      writer.writeObject("image_file_id", image_file_id.value?.marshaller()) 
    }

    if (tax_amount.defined) { 
      writer.writeObject("tax_amount", tax_amount.value?.marshaller()) 
    }

    if (service_fee_amount.defined) { 
      writer.writeObject("service_fee_amount", service_fee_amount.value?.marshaller()) 
    }

    if (invoice_url.defined) { 
      writer.writeObject("invoice_url", invoice_url.value?.marshaller()) 
    }

    if (payment_method_info.defined) { 
      writer.writeObject("payment_method_info", payment_method_info.value?.marshaller()) 
    }

    if (amount.defined) { 
      writer.writeObject("amount", amount.value?.marshaller()) 
    }

    if (discount_amount.defined) { 
      writer.writeObject("discount_amount", discount_amount.value?.marshaller()) 
    }

    // The _data fields filter on related records rather than on this transaction's own columns,
    // using those records' own where-input types.
    if (order_box_id_data.defined) { 
      writer.writeObject("order_box_id_data", order_box_id_data.value?.marshaller()) 
    }

    if (image_file_id_data.defined) { 
      writer.writeObject("image_file_id_data", image_file_id_data.value?.marshaller()) 
    }

    if (user_quiz_transaction_id_list.defined) { 
      writer.writeObject("user_quiz_transaction_id_list", user_quiz_transaction_id_list.value?.marshaller()) 
    }

    if (quiz_vouchers_transaction_id_list.defined) { 
      writer.writeObject("quiz_vouchers_transaction_id_list",
          quiz_vouchers_transaction_id_list.value?.marshaller()) 
    }

    if (_and.defined) { 
      // If the list itself is null, writeList gets null; otherwise the ListWriter writes the items
      // when it is invoked.
      writer.writeList("_and", _and.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (value in list) {
              // Null elements are written as null entries rather than skipped, so _and = listOf(a,
              // null) produces two entries, the second null.
              listItemWriter.writeObject(value?.marshaller())
            }
          }
        }) 
    }

    if (_or.defined) { 
      writer.writeList("_or", _or.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            for (value in list) {
              listItemWriter.writeObject(value?.marshaller())
            }
          }
        }) 
    }

    if (_not.defined) { 
      // Nesting ends at a filter whose _and, _or and _not are left absent, since nothing then
      // calls a deeper marshaller.
      writer.writeObject("_not", _not.value?.marshaller()) 
    }

  }
}
