/*
 * Describes a filter over records that link a media id to a subject id, and sends it as a GraphQL
 * input object through Apollo. Each of the ten fields is an Input wrapper, so the filter can tell
 * an omitted field apart from a field explicitly set to null. marshaller() walks the fields in
 * declaration order and writes only the defined ones, nesting child filters through their own
 * marshallers. _and, _or and _not hold further filters of this same type, so a filter can form a
 * tree of any depth. equals, hashCode and toString all cover the same ten fields.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every constructor parameter defaults to Input.absent(), so callers pass only the conditions they
 * need by name and the rest stay out of the request.
 */
class MultimediaMandatorySubjectsWhereInput(
	id: Input<UUIDComparisonInput> = Input.absent(),
	created_at: Input<DateTimeComparisonInput> = Input.absent(),
	updated_at: Input<DateTimeComparisonInput> = Input.absent(),
	media_id: Input<UUIDComparisonInput> = Input.absent(),
	subject_id: Input<UUIDComparisonInput> = Input.absent(),
	media_id_data: Input<SchoolMultimediaWhereInput> = Input.absent(),
	subject_id_data: Input<SchoolSubjectsWhereInput> = Input.absent(),
	_and: Input<List<MultimediaMandatorySubjectsWhereInput>> = Input.absent(),
	_or: Input<List<MultimediaMandatorySubjectsWhereInput>> = Input.absent(),
	_not: Input<MultimediaMandatorySubjectsWhereInput> = Input.absent()
) : InputType {
	
	val id : Input<UUIDComparisonInput> = id
	
	val created_at : Input<DateTimeComparisonInput> = created_at
	
	val updated_at : Input<DateTimeComparisonInput> = updated_at
	
	val media_id : Input<UUIDComparisonInput> = media_id
	
	val subject_id : Input<UUIDComparisonInput> = subject_id
	
	val media_id_data : Input<SchoolMultimediaWhereInput> = media_id_data
	
	val subject_id_data : Input<SchoolSubjectsWhereInput> = subject_id_data
	
	val _and : Input<List<MultimediaMandatorySubjectsWhereInput>> = _and
	
	val _or : Input<List<MultimediaMandatorySubjectsWhereInput>> = _or
	
	val _not : Input<MultimediaMandatorySubjectsWhereInput> = _not
	
	/**
	 * Returns a marshaller that reads the fields at write time rather than taking a copy, so it
	 * reflects whatever Input objects this instance holds when the writer calls it.
	 */
	override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
		if (this.id.defined) {
			writer.writeObject("id", this@MultimediaMandatorySubjectsWhereInput.id.value?.marshaller())
		}
		if (this.created_at.defined) {
			writer.writeObject("created_at", this@MultimediaMandatorySubjectsWhereInput.created_at.value?.marshaller())
		}
		if (this.updated_at.defined) {
			writer.writeObject("updated_at", this@MultimediaMandatorySubjectsWhereInput.updated_at.value?.marshaller())
		}
		if (this.media_id.defined) {
			writer.writeObject("media_id", this@MultimediaMandatorySubjectsWhereInput.media_id.value?.marshaller())
		}
		if (this.subject_id.defined) {
			writer.writeObject("subject_id", this@MultimediaMandatorySubjectsWhereInput.subject_id.value?.marshaller())
		}
		if (this.media_id_data.defined) {
			writer.writeObject("media_id_data", this@MultimediaMandatorySubjectsWhereInput.media_id_data.value?.marshaller())
		}
		if (this.subject_id_data.defined) {
			writer.writeObject("subject_id_data", this@MultimediaMandatorySubjectsWhereInput.subject_id_data.value?.marshaller())
		}
		if (this._and.defined) {
			// Each list element is serialized by its own marshaller, which recurses into that
			// element's _and, _or and _not, so the output depth follows the depth of the filter
			// tree. A null element is passed on as a null object.
			writer.writeList("_and", this@MultimediaMandatorySubjectsWhereInput._and.value?.let { list ->
				val listMarshaller = InputFieldWriter.ListWriter { listItemWriter ->
					list.forEach { value ->
						listItemWriter.writeObject(value?.marshaller())
					}
				}
				listMarshaller
			})
		}
		if (this._or.defined) {
			writer.writeList("_or", this@MultimediaMandatorySubjectsWhereInput._or.value?.let { list ->
				val listMarshaller = InputFieldWriter.ListWriter { listItemWriter ->
					list.forEach { value ->
						listItemWriter.writeObject(value?.marshaller())
					}
				}
				listMarshaller
			})
		}
		if (this._not.defined) {
			// Wraps one nested filter, in contrast to _and and _or, which carry lists.
			writer.writeObject("_not", this@MultimediaMandatorySubjectsWhereInput._not.value?.marshaller())
		}
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing javaClass rather than using "is" means a subclass instance never equals an
		// instance of this class.
		if (other?.javaClass != this.javaClass) return false
		other as MultimediaMandatorySubjectsWhereInput
		return id == other.id && created_at == other.created_at && updated_at == other.updated_at && media_id == other.media_id && subject_id == other.subject_id && media_id_data == other.media_id_data && subject_id_data == other.subject_id_data && _and == other._and && _or == other._or && _not == other._not
	}

	override fun hashCode(): Int {
		// Folds the ten field hashes in declaration order with multiplier 31, matching the fields
		// equals compares; Int overflow wraps silently.
		return ((((((((id.hashCode() * 31 + created_at.hashCode()) * 31 + updated_at.hashCode()) * 31 + media_id.hashCode()) * 31 + subject_id.hashCode()) * 31 + media_id_data.hashCode()) * 31 + subject_id_data.hashCode()) * 31 + _and.hashCode()) * 31 + _or.hashCode()) * 31 + _not.hashCode()
	}

	override fun toString(): String {
		return "MultimediaMandatorySubjectsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, media_id=$media_id, subject_id=$subject_id, media_id_data=$media_id_data, subject_id_data=$subject_id_data, _and=$_and, _or=$_or, _not=$_not)"
	}
}
