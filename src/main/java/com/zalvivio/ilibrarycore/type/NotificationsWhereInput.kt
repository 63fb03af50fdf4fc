/*
 * Builds a filter for notification records that Apollo serializes into a GraphQL input object.
 * Each property wraps its comparison input in Input, so it can be absent, present with a value, or
 * present with null. The marshaller visits the properties in declaration order and writes only the
 * defined ones. Each value is handed to its own marshaller. The _and, _or and _not fields nest
 * further instances, so serialization recurses through the whole filter tree.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so an instance built with no arguments writes no keys at
 * all.
 */
data class NotificationsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val notification_type: Input<StringComparisonInput> = Input.absent(),
  val sender_id: Input<UUIDComparisonInput> = Input.absent(),
  val sender_type: Input<StringComparisonInput> = Input.absent(),
  val recipient_id: Input<UUIDComparisonInput> = Input.absent(),
  val object_id: Input<UUIDComparisonInput> = Input.absent(),
  val object_type: Input<StringComparisonInput> = Input.absent(),
  val is_read: Input<BooleanComparisonInput> = Input.absent(),
  val message: Input<StringComparisonInput> = Input.absent(),
  val title: Input<StringComparisonInput> = Input.absent(),
  val recipient_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<NotificationsWhereInput?>?> = Input.absent(),
  val _or: Input<List<NotificationsWhereInput?>?> = Input.absent(),
  val _not: Input<NotificationsWhereInput> = Input.absent()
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
    if (notification_type.defined) {
      writer.writeObject("notification_type", notification_type.value?.marshaller())
    }
    if (sender_id.defined) {
      writer.writeObject("sender_id", sender_id.value?.marshaller())
    }
    if (sender_type.defined) {
      writer.writeObject("sender_type", sender_type.value?.marshaller())
    }
    if (recipient_id.defined) {
      writer.writeObject("recipient_id", recipient_id.value?.marshaller())
    }
    if (object_id.defined) {
      writer.writeObject("object_id", object_id.value?.marshaller())
    }
    if (object_type.defined) {
      writer.writeObject("object_type", object_type.value?.marshaller())
    }
    if (is_read.defined) {
      writer.writeObject("is_read", is_read.value?.marshaller())
    }
    if (message.defined) {
      writer.writeObject("message", message.value?.marshaller())
    }
    if (title.defined) {
      writer.writeObject("title", title.value?.marshaller())
    }
    if (recipient_id_data.defined) {
      // Unlike the scalar comparisons above, this filters on fields of the related user record
      // through UsersWhereInput.
      writer.writeObject("recipient_id_data", recipient_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A null list passes a null ListWriter to the writer. Otherwise each element is written in
      // list order, and null elements become null object entries.
      writer.writeList("_and", _and.value?.let {
          listItem ->
          object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  listItem.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
          }
      })
    }
    if (_or.defined) {
      // Uses the same list handling as _and. How the nested filters are combined is left to the
      // server.
      writer.writeList("_or", _or.value?.let {
          listItem ->
          object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  listItem.forEach { listItemWriter.writeObject(it?.marshaller()) }
              }
          }
      })
    }
    if (_not.defined) {
      // Wraps a single nested filter, which is serialized recursively through its own marshaller.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
