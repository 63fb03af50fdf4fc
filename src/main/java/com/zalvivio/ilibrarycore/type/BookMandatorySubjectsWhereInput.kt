/*
 * Describes a filter on book–mandatory-subject records and turns it into GraphQL input fields.
 * Column filters are comparison inputs and relation filters are other where-inputs, so marshalling
 * recurses through their marshallers. _and, _or and _not nest this same type, so boolean trees can
 * go to any depth.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class BookMandatorySubjectsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val catalog_id: Input<UUIDComparisonInput> = Input.absent(),
  val subject_id: Input<UUIDComparisonInput> = Input.absent(),
  val catalog_id_data: Input<CatalogsMccpWhereInput> = Input.absent(),
  val subject_id_data: Input<SchoolSubjectsWhereInput> = Input.absent(),
  val _and: Input<List<BookMandatorySubjectsWhereInput?>> = Input.absent(),
  val _or: Input<List<BookMandatorySubjectsWhereInput?>> = Input.absent(),
  val _not: Input<BookMandatorySubjectsWhereInput> = Input.absent()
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
    if (catalog_id.defined) {
      writer.writeObject("catalog_id", catalog_id.value?.marshaller())
    }
    if (subject_id.defined) {
      writer.writeObject("subject_id", subject_id.value?.marshaller())
    }
    if (catalog_id_data.defined) {
      writer.writeObject("catalog_id_data", catalog_id_data.value?.marshaller())
    }
    if (subject_id_data.defined) {
      writer.writeObject("subject_id_data", subject_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Elements are marshalled in list order. A null element passes a null marshaller instead of
      // being skipped, so every element position is still written.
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
      // _not holds one nested filter rather than a list, so it is written as a single object, like
      // the column filters above.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
