/*
 * Describes a GraphQL filter over organizational structures that Apollo serializes into query
 * variables. Each field wraps a comparison input or a nested filter in an Input, which separates
 * "not sent" from "sent". The marshaller visits the fields in declaration order and writes only
 * the defined ones, handing each nested value to its own marshaller. _and, _or and _not take this
 * same type, so filters can nest to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a filter built with no arguments writes no fields at
 * all.
 */
data class OrganizationalStructuresWhereInput (
  val id: Input<UUIDComparisonInput?> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
  val name: Input<StringComparisonInput?> = Input.absent(),
  val position: Input<StringComparisonInput?> = Input.absent(),
  val avatar_file_id: Input<UUIDComparisonInput?> = Input.absent(),
  val instagram_link: Input<StringComparisonInput?> = Input.absent(),
  val facebook_link: Input<StringComparisonInput?> = Input.absent(),
  val is_active: Input<BooleanComparisonInput?> = Input.absent(),
  val school_id: Input<UUIDComparisonInput?> = Input.absent(),
  val avatar_file_id_data: Input<StorageFileMetadataWhereInput?> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput?> = Input.absent(),
  val _and: Input<List<OrganizationalStructuresWhereInput?>?> = Input.absent(),
  val _or: Input<List<OrganizationalStructuresWhereInput?>?> = Input.absent(),
  val _not: Input<OrganizationalStructuresWhereInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // When the value is null, writeObject receives null and emits an explicit null for the key.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (position.defined) {
      writer.writeObject("position", position.value?.marshaller())
    }
    if (avatar_file_id.defined) {
      writer.writeObject("avatar_file_id", avatar_file_id.value?.marshaller())
    }
    if (instagram_link.defined) {
      writer.writeObject("instagram_link", instagram_link.value?.marshaller())
    }
    if (facebook_link.defined) {
      writer.writeObject("facebook_link", facebook_link.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    // Filters on related data hand off to the related type's marshaller rather than comparing a
    // scalar.
    if (avatar_file_id_data.defined) {
      writer.writeObject("avatar_file_id_data", avatar_file_id_data.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element is marshalled recursively, so two filters in _and produce a two-object
      // list. A null list is written as null, and a null element is passed to writeObject as null.
      writer.writeList("_and", _and.value?.let { _item -> InputFieldWriter.ListWriter { listItemWriter ->
        for (_item_item in _item) {
          listItemWriter.writeObject(_item_item?.marshaller())
        }
      } })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _item -> InputFieldWriter.ListWriter { listItemWriter ->
        for (_item_item in _item) {
          listItemWriter.writeObject(_item_item?.marshaller())
        }
      } })
    }
    // _not takes one nested filter rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

}
