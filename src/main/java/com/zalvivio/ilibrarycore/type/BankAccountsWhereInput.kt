/*
 * Describes a filter on bank account rows that is sent as a GraphQL input object: each property is
 * one condition, and all default to absent. The marshaller writes only the properties that were
 * set, in declaration order. Nested filters and the _and, _or and _not combinators marshal
 * themselves recursively, so filters can nest to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Boolean expression to filter rows from the table "bank_accounts".
 */
data class BankAccountsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val account_number: Input<StringComparisonInput> = Input.absent(),
  val account_name: Input<StringComparisonInput> = Input.absent(),
  val bank_name: Input<StringComparisonInput> = Input.absent(),
  val bank_branch: Input<StringComparisonInput> = Input.absent(),
  val bank_logo_url: Input<StringComparisonInput> = Input.absent(),
  val bank_code: Input<StringComparisonInput> = Input.absent(),
  val is_active: Input<BooleanComparisonInput> = Input.absent(),
  val transfer_instructions: Input<JSONComparisonInput> = Input.absent(),
  val logo_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_class_registrations_bank_account_id_list:
      Input<SchoolClassRegistrationsWhereInput> = Input.absent(),
  val logo_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val _and: Input<List<BankAccountsWhereInput>> = Input.absent(),
  val _or: Input<List<BankAccountsWhereInput>> = Input.absent(),
  val _not: Input<BankAccountsWhereInput> = Input.absent()
) : InputType {
  /**
   * Presence is decided by Input.defined, not by nullness. For example,
   * BankAccountsWhereInput(bank_code = Input.fromNullable(x)) writes only "bank_code", and every
   * other key is left out of the object.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // If an Input is defined but holds null, the safe call passes null to the writer instead of
      // skipping the key. This lets an explicit null differ from an absent field.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (account_number.defined) {
      writer.writeObject("account_number", account_number.value?.marshaller())
    }
    if (account_name.defined) {
      writer.writeObject("account_name", account_name.value?.marshaller())
    }
    if (bank_name.defined) {
      writer.writeObject("bank_name", bank_name.value?.marshaller())
    }
    if (bank_branch.defined) {
      writer.writeObject("bank_branch", bank_branch.value?.marshaller())
    }
    if (bank_logo_url.defined) {
      writer.writeObject("bank_logo_url", bank_logo_url.value?.marshaller())
    }
    if (bank_code.defined) {
      writer.writeObject("bank_code", bank_code.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    if (transfer_instructions.defined) {
      writer.writeObject("transfer_instructions", transfer_instructions.value?.marshaller())
    }
    if (logo_file_id.defined) {
      writer.writeObject("logo_file_id", logo_file_id.value?.marshaller())
    }
    // This property and logo_file_id_data take filters on related tables, not scalar comparisons,
    // so their marshallers add whole nested condition objects.
    if (school_class_registrations_bank_account_id_list.defined) {
      writer.writeObject("school_class_registrations_bank_account_id_list",
          school_class_registrations_bank_account_id_list.value?.marshaller())
    }
    if (logo_file_id_data.defined) {
      writer.writeObject("logo_file_id_data", logo_file_id_data.value?.marshaller())
    }
    // The list is built lazily through ListWriter. Each element writes itself through its own
    // marshaller, so one level of recursion is added per nested filter. A null element is passed
    // on as a null object.
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    // _or is serialised the same way as _and. How the conditions combine depends on the server,
    // not on this code.
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    // _not holds a single nested filter rather than a list, so it uses writeObject.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
