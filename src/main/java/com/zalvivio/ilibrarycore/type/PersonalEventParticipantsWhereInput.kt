/*
 * Builds a GraphQL filter that selects personal event participants and serializes it for an Apollo
 * request. Each field sits in an Input wrapper that records whether the caller set it, so unset
 * filters are left out of the request entirely. Scalar columns take comparison inputs, the related
 * event and user take their own where-inputs, and _and, _or and _not nest further instances of
 * this type. The marshaller, equals, hashCode and toString all walk the same eleven fields in
 * constructor order.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class PersonalEventParticipantsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val user_id: Input<UUIDComparisonInput> = Input.absent(),
  val personal_event_id: Input<UUIDComparisonInput> = Input.absent(),
  val is_present: Input<IntComparisonInput> = Input.absent(),
  val personal_event_id_data: Input<PersonalEventsWhereInput> = Input.absent(),
  val user_id_data: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<PersonalEventParticipantsWhereInput>> = Input.absent(),
  val _or: Input<List<PersonalEventParticipantsWhereInput>> = Input.absent(),
  val _not: Input<PersonalEventParticipantsWhereInput> = Input.absent()
) : InputType {
  /**
   * Writes a field only when its wrapper is defined, so an absent field emits nothing, while a
   * defined null value passes a null marshaller to the writer. Nested filters delegate to their
   * own marshaller, so the output nests as deeply as the input tree does.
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
    if (personal_event_id.defined) {
      writer.writeObject("personal_event_id", personal_event_id.value?.marshaller())
    }
    if (is_present.defined) {
      writer.writeObject("is_present", is_present.value?.marshaller())
    }
    if (personal_event_id_data.defined) {
      writer.writeObject("personal_event_id_data", personal_event_id_data.value?.marshaller())
    }
    if (user_id_data.defined) {
      writer.writeObject("user_id_data", user_id_data.value?.marshaller())
    }
    // A defined null list passes null instead of a ListWriter, and an empty list yields an empty
    // list. Each element is written through its own marshaller.
    if (_and.defined) {
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is PersonalEventParticipantsWhereInput) {
      return false
    }
    // Compares the Input wrappers themselves rather than unwrapped values, so two filters are
    // equal only when every field's wrapper matches.
    if (id != other.id) {
      return false
    }
    if (created_at != other.created_at) {
      return false
    }
    if (updated_at != other.updated_at) {
      return false
    }
    if (user_id != other.user_id) {
      return false
    }
    if (personal_event_id != other.personal_event_id) {
      return false
    }
    if (is_present != other.is_present) {
      return false
    }
    if (personal_event_id_data != other.personal_event_id_data) {
      return false
    }
    if (user_id_data != other.user_id_data) {
      return false
    }
    if (_and != other._and) {
      return false
    }
    if (_or != other._or) {
      return false
    }
    if (_not != other._not) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Folds each field's hash as result * 31 + hash, starting at 0. For example, with two fields
    // hashing to 1 and 2, the result is (0 * 31 + 1) * 31 + 2 = 33, so field order changes the
    // result.
    var result = 0
    result = result * 31+ id.hashCode()
    result = result * 31+ created_at.hashCode()
    result = result * 31+ updated_at.hashCode()
    result = result * 31+ user_id.hashCode()
    result = result * 31+ personal_event_id.hashCode()
    result = result * 31+ is_present.hashCode()
    result = result * 31+ personal_event_id_data.hashCode()
    result = result * 31+ user_id_data.hashCode()
    result = result * 31+ _and.hashCode()
    result = result * 31+ _or.hashCode()
    result = result * 31+ _not.hashCode()
    return result
  }

  /**
   * Prints the Input wrappers as they are, not their unwrapped values.
   */
  override fun toString(): String = "PersonalEventParticipantsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, user_id=$user_id, personal_event_id=$personal_event_id, is_present=$is_present, personal_event_id_data=$personal_event_id_data, user_id_data=$user_id_data, _and=$_and, _or=$_or, _not=$_not)"
}
