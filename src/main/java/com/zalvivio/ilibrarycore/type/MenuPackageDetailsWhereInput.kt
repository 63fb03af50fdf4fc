/*
 * Holds an optional filter condition for each column and related record of a menu package detail,
 * and serializes the ones that were set into a GraphQL input object through Apollo's
 * InputFieldMarshaller. Each field is an Input wrapper, so a caller can leave a field out entirely
 * or send it with a value or null. The marshaller, equals, hashCode and toString all read the same
 * eighteen fields in the same declaration order. Nested filters of this same type, such as _and,
 * _or and _not, make the structure recursive, so serialization walks the whole tree.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so a plain constructor call with no arguments builds
 * a filter that writes no fields at all.
 */
class MenuPackageDetailsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val menu_package_id: Input<UUIDComparisonInput> = Input.absent(),
  val menu_name: Input<StringComparisonInput> = Input.absent(),
  val menu_level: Input<IntComparisonInput> = Input.absent(),
  val menu_level_parent: Input<UUIDComparisonInput> = Input.absent(),
  val price: Input<IntComparisonInput> = Input.absent(),
  val menu_id: Input<UUIDComparisonInput> = Input.absent(),
  val menu_index: Input<IntComparisonInput> = Input.absent(),
  val menu_level_parent_data: Input<MenuPackageDetailsWhereInput> = Input.absent(),
  val menu_package_id_data: Input<MenuPackagesWhereInput> = Input.absent(),
  val menu_package_details_menu_level_parent_list: Input<MenuPackageDetailsWhereInput> =
      Input.absent(),
  val menu_id_data: Input<MenuAppMappingWhereInput> = Input.absent(),
  val menu_roles_menu_package_detail_id_list: Input<MenuRolesWhereInput> = Input.absent(),
  val _and: Input<List<MenuPackageDetailsWhereInput>> = Input.absent(),
  val _or: Input<List<MenuPackageDetailsWhereInput>> = Input.absent(),
  val _not: Input<MenuPackageDetailsWhereInput> = Input.absent()
) : InputType {
  /**
   * Only fields whose Input is defined reach the writer; absent ones are skipped, so the server
   * sees them as unset rather than as null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // When id was given as a present null, value?.marshaller() yields null and the writer
      // receives ("id", null), which sends an explicit null instead of omitting the key.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (menu_package_id.defined) {
      writer.writeObject("menu_package_id", menu_package_id.value?.marshaller())
    }
    if (menu_name.defined) {
      writer.writeObject("menu_name", menu_name.value?.marshaller())
    }
    if (menu_level.defined) {
      writer.writeObject("menu_level", menu_level.value?.marshaller())
    }
    if (menu_level_parent.defined) {
      writer.writeObject("menu_level_parent", menu_level_parent.value?.marshaller())
    }
    if (price.defined) {
      writer.writeObject("price", price.value?.marshaller())
    }
    if (menu_id.defined) {
      writer.writeObject("menu_id", menu_id.value?.marshaller())
    }
    if (menu_index.defined) {
      writer.writeObject("menu_index", menu_index.value?.marshaller())
    }
    // This field holds the same filter type, so calling its marshaller recurses into another
    // MenuPackageDetailsWhereInput and serializes that nested filter the same way.
    if (menu_level_parent_data.defined) {
      writer.writeObject("menu_level_parent_data", menu_level_parent_data.value?.marshaller())
    }
    if (menu_package_id_data.defined) {
      writer.writeObject("menu_package_id_data", menu_package_id_data.value?.marshaller())
    }
    if (menu_package_details_menu_level_parent_list.defined) {
      writer.writeObject(
          "menu_package_details_menu_level_parent_list",
          menu_package_details_menu_level_parent_list.value?.marshaller()
      )
    }
    if (menu_id_data.defined) {
      writer.writeObject("menu_id_data", menu_id_data.value?.marshaller())
    }
    if (menu_roles_menu_package_detail_id_list.defined) {
      writer.writeObject(
          "menu_roles_menu_package_detail_id_list",
          menu_roles_menu_package_detail_id_list.value?.marshaller()
      )
    }
    if (_and.defined) {
      // A defined but null list makes the let block return null, so writeList gets a null writer;
      // otherwise each element is written in list order, and null elements become null list items.
      writer.writeList("_and", _and.value?.let { _and ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _and.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _or ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _or.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    // The negated filter is serialized recursively like any other nested filter of this type.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * Compares the Input wrappers field by field in declaration order and returns false at the first
   * mismatch, so two filters are equal only if every wrapper compares equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MenuPackageDetailsWhereInput) return false

    if (id != other.id) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (menu_package_id != other.menu_package_id) return false
    if (menu_name != other.menu_name) return false
    if (menu_level != other.menu_level) return false
    if (menu_level_parent != other.menu_level_parent) return false
    if (price != other.price) return false
    if (menu_id != other.menu_id) return false
    if (menu_index != other.menu_index) return false
    if (menu_level_parent_data != other.menu_level_parent_data) return false
    if (menu_package_id_data != other.menu_package_id_data) return false
    if (menu_package_details_menu_level_parent_list !=
        other.menu_package_details_menu_level_parent_list) return false
    if (menu_id_data != other.menu_id_data) return false
    if (menu_roles_menu_package_detail_id_list != other.menu_roles_menu_package_detail_id_list)
        return false
    if (_and != other._and) return false
    if (_or != other._or) return false
    if (_not != other._not) return false

    return true
  }

  /**
   * Folds each wrapper's hash into the total by multiplying by 31 and adding. With two fields
   * whose hashes are 1 and 2, the result is 31 * 1 + 2 = 33. Int overflow wraps silently, as usual
   * in Kotlin. The field order matches equals, so equal filters give equal hashes.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + menu_package_id.hashCode()
    result = 31 * result + menu_name.hashCode()
    result = 31 * result + menu_level.hashCode()
    result = 31 * result + menu_level_parent.hashCode()
    result = 31 * result + price.hashCode()
    result = 31 * result + menu_id.hashCode()
    result = 31 * result + menu_index.hashCode()
    result = 31 * result + menu_level_parent_data.hashCode()
    result = 31 * result + menu_package_id_data.hashCode()
    result = 31 * result + menu_package_details_menu_level_parent_list.hashCode()
    result = 31 * result + menu_id_data.hashCode()
    result = 31 * result + menu_roles_menu_package_detail_id_list.hashCode()
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    return result
  }

  /**
   * Lists all eighteen fields, absent ones included. Each field is rendered through its Input
   * wrapper's own toString, not its raw value.
   */
  override fun toString(): String =
      "MenuPackageDetailsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, menu_package_id=$menu_package_id, menu_name=$menu_name, menu_level=$menu_level, menu_level_parent=$menu_level_parent, price=$price, menu_id=$menu_id, menu_index=$menu_index, menu_level_parent_data=$menu_level_parent_data, menu_package_id_data=$menu_package_id_data, menu_package_details_menu_level_parent_list=$menu_package_details_menu_level_parent_list, menu_id_data=$menu_id_data, menu_roles_menu_package_detail_id_list=$menu_roles_menu_package_detail_id_list, _and=$_and, _or=$_or, _not=$_not)"
}
