/*
 * Builds a GraphQL filter for StatusMccp records and serializes it through Apollo's input
 * marshalling. Each property defaults to Input.absent(), and the marshaller emits a field only
 * when its Input is defined, so omitted fields never reach the request. Comparison values and
 * nested filters delegate to their own marshallers. The _and, _or and _not fields recurse into
 * further StatusMccpWhereInput instances.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter input for StatusMccp queries; conditions can be nested through _and, _or and _not.
 */
data class StatusMccpWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    val status_code: Input<IntComparisonInput> = Input.absent(),
    val status_name: Input<StringComparisonInput> = Input.absent(),
    val status_process_name: Input<StringComparisonInput> = Input.absent(),
    val status_color: Input<StringComparisonInput> = Input.absent(),
    val status_order: Input<IntComparisonInput> = Input.absent(),
    val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
    val catalogs_mccp_catalog_status_list: Input<CatalogsMccpWhereInput> = Input.absent(),
    val _and: Input<List<StatusMccpWhereInput>> = Input.absent(),
    val _or: Input<List<StatusMccpWhereInput>> = Input.absent(),
    val _not: Input<StatusMccpWhereInput> = Input.absent()
) : InputType {
  /**
   * Runs when Apollo serializes the variables; fields are written in the order of the checks
   * below, with one writeObject or writeList call per defined property.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input whose value is null passes null instead of a marshaller, so the field is
      // sent explicitly as null rather than left out.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (status_code.defined) {
      writer.writeObject("status_code", status_code.value?.marshaller())
    }
    if (status_name.defined) {
      writer.writeObject("status_name", status_name.value?.marshaller())
    }
    if (status_process_name.defined) {
      writer.writeObject("status_process_name", status_process_name.value?.marshaller())
    }
    if (status_color.defined) {
      writer.writeObject("status_color", status_color.value?.marshaller())
    }
    if (status_order.defined) {
      writer.writeObject("status_order", status_order.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (catalogs_mccp_catalog_status_list.defined) {
      // Filters on related catalogs by nesting a CatalogsMccpWhereInput, which writes its own
      // fields through its own marshaller.
      writer.writeObject("catalogs_mccp_catalog_status_list", catalogs_mccp_catalog_status_list.value?.marshaller())
    }
    if (_and.defined) {
      // An empty list still writes _and with no items; each element's marshaller runs in turn, so
      // nesting goes as deep as the caller builds it.
      writer.writeList("_and", _and.value?.let { _and ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _and.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _or ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _or.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      // _not holds a single filter, so it is written as one object rather than a list.
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
