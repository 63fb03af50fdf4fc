/*
 * Serializes a recursive GraphQL filter for school class registrations: comparison inputs on ids
 * and timestamps, filters on the linked user, bank account and school grade records, and _and, _or
 * and _not combinators of this same type. The marshaller checks each Input field in a fixed order
 * and hands nested values to their own marshallers, so a whole filter tree is written by
 * recursion.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter input for school class registrations; only defined fields are written by the marshaller.
 */
data class SchoolClassRegistrationsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val bank_account_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_grade_id: Input<UUIDComparisonInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val bank_account_id_data: Input<BankAccountsWhereInput> = Input.absent(),
  val school_grade_id_data: Input<SchoolGradesWhereInput> = Input.absent(),
  val _and: Input<List<SchoolClassRegistrationsWhereInput?>> = Input.absent(),
  val _or: Input<List<SchoolClassRegistrationsWhereInput?>> = Input.absent(),
  val _not: Input<SchoolClassRegistrationsWhereInput> = Input.absent()
) : InputType {
  /**
   * Keys are emitted in the order of these checks, not in the order they were set, and each call
   * rebuilds the output from the current property values.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input holding null passes null to writeObject, so an explicit null is kept apart
      // from an absent field.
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
    if (bank_account_id.defined) {
      writer.writeObject("bank_account_id", bank_account_id.value?.marshaller())
    }
    if (school_grade_id.defined) {
      writer.writeObject("school_grade_id", school_grade_id.value?.marshaller())
    }
    // These fields nest the related record's own where-input, so their contents come from that
    // type's marshaller.
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    if (bank_account_id_data.defined) {
      writer.writeObject("bank_account_id_data", bank_account_id_data.value?.marshaller())
    }
    if (school_grade_id_data.defined) {
      writer.writeObject("school_grade_id_data", school_grade_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element goes through its own marshaller; a null element passes null, and a null
      // list passes a null ListWriter.
      writer.writeList("_and", _and.value?.let { _andItems ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _andItems.forEach { _andItemsItem ->
            listItemWriter.writeObject(_andItemsItem?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _orItems ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _orItems.forEach { _orItemsItem ->
            listItemWriter.writeObject(_orItemsItem?.marshaller())
          }
        }
      })
    }
    // Unlike _and and _or, _not holds a single nested filter and is written as an object.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
