/*
 * Builds a filter for family-relation records that Apollo serializes into a GraphQL input object.
 * Each field holds a comparison input or a nested users filter, and the marshaller writes only the
 * fields that were set. _and, _or and _not hold further instances of this same type, so filters
 * can nest to any depth and are written by recursive calls to marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so any field left out of the constructor is omitted from
 * the output rather than sent as null.
 */
data class FamilyRelationsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val family_relation_name: Input<StringComparisonInput> = Input.absent(),
  val description: Input<StringComparisonInput> = Input.absent(),
  val student_id: Input<UUIDComparisonInput> = Input.absent(),
  val family_member_id: Input<UUIDComparisonInput> = Input.absent(),
  val student_id_data: Input<UsersWhereInput> = Input.absent(),
  val family_member_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<FamilyRelationsWhereInput>> = Input.absent(),
  val _or: Input<List<FamilyRelationsWhereInput>> = Input.absent(),
      val _not: Input<FamilyRelationsWhereInput> = Input.absent()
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
    if (family_relation_name.defined) {
      writer.writeObject("family_relation_name", family_relation_name.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (student_id.defined) {
      writer.writeObject("student_id", student_id.value?.marshaller())
    }
    if (family_member_id.defined) {
      writer.writeObject("family_member_id", family_member_id.value?.marshaller())
    }
    // The two _data fields take a whole UsersWhereInput filter rather than a UUID comparison.
    if (student_id_data.defined) {
      writer.writeObject("student_id_data", student_id_data.value?.marshaller())
    }
    if (family_member_id_data.defined) {
      writer.writeObject("family_member_id_data", family_member_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element is marshalled in order as its own object; an empty list yields a
      // ListWriter that writes no items.
      writer.writeList("_and", _and.value?.let { value ->
                  InputFieldWriter.ListWriter { listItemWriter ->
                    value.forEach { item ->
                      listItemWriter.writeObject(item.marshaller())
                    }
                  }
                })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
                  InputFieldWriter.ListWriter { listItemWriter ->
                    value.forEach { item ->
                      listItemWriter.writeObject(item.marshaller())
                    }
                  }
                })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
