/*
 * Describes a filter over school dashboard menu items as a GraphQL input object and writes it
 * field by field through Apollo's marshaller. Only fields whose Input is defined are written, so
 * fields left at Input.absent() are omitted from the request. Column filters delegate to
 * comparison inputs, relation filters to other where-inputs, and _and, _or and _not nest this same
 * type, so a whole filter tree is written recursively.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class SchoolDashboardMenuItemsWhereInput(
        val id: Input<UUIDComparisonInput> = Input.absent(),
        val created_at: Input<DateTimeComparisonInput> = Input.absent(),
        val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
        val school_id: Input<UUIDComparisonInput> = Input.absent(),
        val package_id: Input<UUIDComparisonInput> = Input.absent(),
        val activation_date: Input<DateTimeComparisonInput> = Input.absent(),
        val deactivation_date: Input<DateTimeComparisonInput> = Input.absent(),
        val package_id_data: Input<MenuPackagesWhereInput> = Input.absent(),
        val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
        val _and: Input<List<SchoolDashboardMenuItemsWhereInput?>> = Input.absent(),
        val _or: Input<List<SchoolDashboardMenuItemsWhereInput?>> = Input.absent(),
        val _not: Input<SchoolDashboardMenuItemsWhereInput> = Input.absent()
) : InputType {
  /**
   * Returns a lambda instead of writing at once; the writer runs it later, and each nested
   * marshaller runs only inside its parent's.
   */
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      if (id.defined) {
        // A defined Input that holds null passes a null marshaller, which is not the same as
        // leaving the key out.
        writer.writeObject("id", id.value?.marshaller())
      }
      if (created_at.defined) {
        writer.writeObject("created_at", created_at.value?.marshaller())
      }
      if (updated_at.defined) {
        writer.writeObject("updated_at", updated_at.value?.marshaller())
      }
      if (school_id.defined) {
        writer.writeObject("school_id", school_id.value?.marshaller())
      }
      if (package_id.defined) {
        writer.writeObject("package_id", package_id.value?.marshaller())
      }
      if (activation_date.defined) {
        writer.writeObject("activation_date", activation_date.value?.marshaller())
      }
      if (deactivation_date.defined) {
        writer.writeObject("deactivation_date", deactivation_date.value?.marshaller())
      }
      if (package_id_data.defined) {
        writer.writeObject("package_id_data", package_id_data.value?.marshaller())
      }
      if (school_id_data.defined) {
        writer.writeObject("school_id_data", school_id_data.value?.marshaller())
      }
      if (_and.defined) {
        // Elements are written in list order; a null element passes a null marshaller instead of
        // being skipped, and a null list passes a null ListWriter.
        writer.writeList("_and", _and.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter -> list.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
      }
      if (_or.defined) {
        writer.writeList("_or", _or.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter -> list.forEach { listItemWriter.writeObject(it?.marshaller()) } } })
      }
      // For example, _not = Input.fromNullable(SchoolDashboardMenuItemsWhereInput(school_id = x))
      // writes a _not object that holds only school_id.
      if (_not.defined) {
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }
}
