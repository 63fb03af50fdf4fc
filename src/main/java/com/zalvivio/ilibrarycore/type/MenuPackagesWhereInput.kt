/*
 * Builds a filter for a GraphQL query on menu packages and turns it into the request's input
 * fields. Each field holds an optional comparison wrapped in Input, and the marshaller walks the
 * fields in a fixed order, writing only those marked defined. Related-record filters and the _and,
 * _or and _not combinators hand off to their own marshallers, so a tree of these objects is
 * written recursively in one pass.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so a caller sets only the criteria it needs; an instance
 * built with no arguments writes no fields at all.
 */
data class MenuPackagesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val package_name: Input<StringComparisonInput> = Input.absent(),
  val is_superadmin_package: Input<BooleanComparisonInput> = Input.absent(),
  val is_default_package: Input<BooleanComparisonInput> = Input.absent(),
  val is_active: Input<BooleanComparisonInput> = Input.absent(),
  val active_duration: Input<IntComparisonInput> = Input.absent(),
  val discount: Input<IntComparisonInput> = Input.absent(),
  val description: Input<StringComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val menu_package_details_menu_package_id_list: Input<MenuPackageDetailsWhereInput> =
      Input.absent(),
  val school_dashboard_menu_items_package_id_list:
      Input<SchoolDashboardMenuItemsWhereInput> = Input.absent(),
  val _and: Input<List<MenuPackagesWhereInput>> = Input.absent(),
  val _or: Input<List<MenuPackagesWhereInput>> = Input.absent(),
  val _not: Input<MenuPackagesWhereInput> = Input.absent()
) : InputType {
  /**
   * The lambda runs only when a writer invokes the marshaller, so nothing is serialized when the
   * object is built.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      // A defined field whose value is null passes a null marshaller, while an absent field is
      // left out of the output entirely.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (package_name.defined) {
      writer.writeObject("package_name", package_name.value?.marshaller())
    }
    if (is_superadmin_package.defined) {
      writer.writeObject("is_superadmin_package", is_superadmin_package.value?.marshaller())
    }
    if (is_default_package.defined) {
      writer.writeObject("is_default_package", is_default_package.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    if (active_duration.defined) {
      writer.writeObject("active_duration", active_duration.value?.marshaller())
    }
    if (discount.defined) {
      writer.writeObject("discount", discount.value?.marshaller())
    }
    if (description.defined) {
      writer.writeObject("description", description.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    // Relation filters take another entity's where-input, whose own marshaller writes its fields
    // beneath this key.
    if (menu_package_details_menu_package_id_list.defined) {
      writer.writeObject("menu_package_details_menu_package_id_list",
          menu_package_details_menu_package_id_list.value?.marshaller())
    }
    if (school_dashboard_menu_items_package_id_list.defined) {
      writer.writeObject("school_dashboard_menu_items_package_id_list",
          school_dashboard_menu_items_package_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // A defined list is written item by item, and each item recurses into this same marshaller;
      // a defined null list passes a null ListWriter, and an empty list writes an empty list.
      writer.writeList("_and", _and.value?.let { it ->
          InputFieldWriter.ListWriter.invoke { listItemWriter ->
          for (item in it) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { it ->
          InputFieldWriter.ListWriter.invoke { listItemWriter ->
          for (item in it) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    // _not wraps a single filter rather than a list, so it goes through writeObject like the plain
    // fields.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
