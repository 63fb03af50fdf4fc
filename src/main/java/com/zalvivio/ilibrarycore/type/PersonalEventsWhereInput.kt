/*
 * Builds the filter object for personal-event queries. Each of its 23 properties wraps a
 * comparison input or a nested where-input in Apollo's Input, and Input.absent() means the field
 * is left out of the request. The marshaller visits the fields in declaration order and writes
 * only the defined ones, handing each value to its own marshaller. Nested filters and the _and,
 * _or and _not combinators therefore serialize recursively. equals, hashCode and toString all
 * cover the same 23 properties, so a property added to one of the four members must be added to
 * the other three.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so PersonalEventsWhereInput() writes an empty
 * object, and callers set only the fields they filter on. A field wrapped as defined but holding
 * null differs from an absent one, because the marshaller still emits it, passing null as the
 * value.
 */
class PersonalEventsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val event_name: Input<StringComparisonInput> = Input.absent(),
  val event_start: Input<DateTimeComparisonInput> = Input.absent(),
  val event_end: Input<DateTimeComparisonInput> = Input.absent(),
  val all_day: Input<BooleanComparisonInput> = Input.absent(),
  val place_name: Input<StringComparisonInput> = Input.absent(),
  val address: Input<StringComparisonInput> = Input.absent(),
  val latitude: Input<FloatComparisonInput> = Input.absent(),
  val longitude: Input<FloatComparisonInput> = Input.absent(),
  val note: Input<StringComparisonInput> = Input.absent(),
  val link: Input<StringComparisonInput> = Input.absent(),
  val attachment_url: Input<StringComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val attachment_size: Input<StringComparisonInput> = Input.absent(),
  val attachment_file_id: Input<UUIDComparisonInput> = Input.absent(),
  val created_by_data: Input<UsersWhereInput> = Input.absent(),
  val personal_event_participants_personal_event_id_list:
      Input<PersonalEventParticipantsWhereInput> =
    Input.absent(),
  val attachment_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val _and: Input<List<PersonalEventsWhereInput>> = Input.absent(),
  val _or: Input<List<PersonalEventsWhereInput>> = Input.absent(),
  val _not: Input<PersonalEventsWhereInput> = Input.absent()
) : InputType {
  // Each defined check separates "not given" from "given". When the value is null,
  // value?.marshaller() yields null, so writeObject receives a null marshaller instead of the
  // field being skipped.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) { writer.writeObject("id", id.value?.marshaller()) }
    if (created_at.defined) { writer.writeObject("created_at", created_at.value?.marshaller()) }
    if (updated_at.defined) { writer.writeObject("updated_at", updated_at.value?.marshaller()) }
    if (event_name.defined) { writer.writeObject("event_name", event_name.value?.marshaller()) }
    if (event_start.defined) { writer.writeObject("event_start", event_start.value?.marshaller()) }
    if (event_end.defined) { writer.writeObject("event_end", event_end.value?.marshaller()) }
    if (all_day.defined) { writer.writeObject("all_day", all_day.value?.marshaller()) }
    if (place_name.defined) { writer.writeObject("place_name", place_name.value?.marshaller()) }
    if (address.defined) { writer.writeObject("address", address.value?.marshaller()) }
    if (latitude.defined) { writer.writeObject("latitude", latitude.value?.marshaller()) }
    if (longitude.defined) { writer.writeObject("longitude", longitude.value?.marshaller()) }
    if (note.defined) { writer.writeObject("note", note.value?.marshaller()) }
    if (link.defined) { writer.writeObject("link", link.value?.marshaller()) }
    if (attachment_url.defined) { writer.writeObject("attachment_url",
        attachment_url.value?.marshaller()) }
    if (created_by.defined) { writer.writeObject("created_by", created_by.value?.marshaller()) }
    if (attachment_size.defined) { writer.writeObject("attachment_size",
        attachment_size.value?.marshaller()) }
    if (attachment_file_id.defined) { writer.writeObject("attachment_file_id",
        attachment_file_id.value?.marshaller()) }
    if (created_by_data.defined) { writer.writeObject("created_by_data",
        created_by_data.value?.marshaller()) }
    // This relation filter nests a PersonalEventParticipantsWhereInput. It is written the same way
    // as the other object fields, with a one-field if block that wraps only because the name is
    // long.
    if (personal_event_participants_personal_event_id_list.defined) {
      writer.writeObject("personal_event_participants_personal_event_id_list",
          personal_event_participants_personal_event_id_list.value?.marshaller()) }
    if (attachment_file_id_data.defined) { writer.writeObject("attachment_file_id_data",
        attachment_file_id_data.value?.marshaller()) }
    // The ListWriter is created only when the list itself is non-null; a null list reaches
    // writeList as null. For example, _and holding two filters writes a two-element list, and each
    // element is marshalled through this same method. A null element in the list is written as a
    // null object, not dropped.
    if (_and.defined) { writer.writeList("_and", _and.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        }) }
    // Same list handling as _and. Whether the elements are combined as a disjunction is left to
    // the receiving side; this code only serializes them.
    if (_or.defined) { writer.writeList("_or", _or.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        }) }
    // _not holds a single nested filter, not a list, so it goes through writeObject and recurses
    // into this marshaller.
    if (_not.defined) { writer.writeObject("_not", _not.value?.marshaller()) }
  }

  // Equality is structural over all 23 Input wrappers, and no single field decides the result.
  // Nested where-inputs and the _and/_or lists compare through their own equals, so two separately
  // built filter trees with the same contents are equal.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PersonalEventsWhereInput) return false
    return id == other.id &&
        created_at == other.created_at &&
        updated_at == other.updated_at &&
        event_name == other.event_name &&
        event_start == other.event_start &&
        event_end == other.event_end &&
        all_day == other.all_day &&
        place_name == other.place_name &&
        address == other.address &&
        latitude == other.latitude &&
        longitude == other.longitude &&
        note == other.note &&
        link == other.link &&
        attachment_url == other.attachment_url &&
        created_by == other.created_by &&
        attachment_size == other.attachment_size &&
        attachment_file_id == other.attachment_file_id &&
        created_by_data == other.created_by_data &&
        personal_event_participants_personal_event_id_list ==
        other.personal_event_participants_personal_event_id_list &&
        attachment_file_id_data == other.attachment_file_id_data &&
        _and == other._and &&
        _or == other._or &&
        _not == other._not
  }

  // This follows the usual 31-multiplier fold over the same fields, in the same order, that equals
  // compares. This keeps equal objects hashing alike; Int overflow simply wraps, as Kotlin
  // arithmetic does.
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + event_name.hashCode()
    result = 31 * result + event_start.hashCode()
    result = 31 * result + event_end.hashCode()
    result = 31 * result + all_day.hashCode()
    result = 31 * result + place_name.hashCode()
    result = 31 * result + address.hashCode()
    result = 31 * result + latitude.hashCode()
    result = 31 * result + longitude.hashCode()
    result = 31 * result + note.hashCode()
    result = 31 * result + link.hashCode()
    result = 31 * result + attachment_url.hashCode()
    result = 31 * result + created_by.hashCode()
    result = 31 * result + attachment_size.hashCode()
    result = 31 * result + attachment_file_id.hashCode()
    result = 31 * result + created_by_data.hashCode()
    result = 31 * result + personal_event_participants_personal_event_id_list.hashCode()
    result = 31 * result + attachment_file_id_data.hashCode()
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    return result
  }

  // Each field prints through Input's own toString, so the output shows the wrapper's
  // representation, not just the inner value.
  override fun toString(): String =
      """PersonalEventsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, event_name=$event_name, event_start=$event_start, event_end=$event_end, all_day=$all_day, place_name=$place_name, address=$address, latitude=$latitude, longitude=$longitude, note=$note, link=$link, attachment_url=$attachment_url, created_by=$created_by, attachment_size=$attachment_size, attachment_file_id=$attachment_file_id, created_by_data=$created_by_data, personal_event_participants_personal_event_id_list=$personal_event_participants_personal_event_id_list, attachment_file_id_data=$attachment_file_id_data, _and=$_and, _or=$_or, _not=$_not)"""
}
