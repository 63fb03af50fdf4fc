/*
 * Holds a filter for menu roles and turns it into a GraphQL input variable through Apollo's
 * marshaller. Each field is wrapped in Input, so a filter can leave a key out, send an explicit
 * null, or send a comparison. The _and, _or and _not fields hold more filters of the same class,
 * so a filter can form a tree. marshal walks that tree by calling each child's own marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class MenuRolesWhereInput(
    val id: Input<UUIDComparisonInput?> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput?> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput?> = Input.absent(),
    val menu_package_detail_id: Input<UUIDComparisonInput?> = Input.absent(),
    val role_code: Input<IntComparisonInput?> = Input.absent(),
    val role_access: Input<JSONComparisonInput?> = Input.absent(),
    val menu_package_detail_id_data: Input<MenuPackageDetailsWhereInput?> = Input.absent(),
    val _and: Input<List<MenuRolesWhereInput?>?> = Input.absent(),
    val _or: Input<List<MenuRolesWhereInput?>?> = Input.absent(),
    val _not: Input<MenuRolesWhereInput?> = Input.absent()
) : InputType {
  /**
   * Returns a new marshaller on each call. Field values are read only when the writer runs
   * marshal, and nothing is cached.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // An absent field is skipped. A defined field whose value is null is still written, so the
      // key is sent as null instead of being left out.
      if (id.defined) {
        writer.writeObject("id", id.value?.marshaller())
      }
      if (created_at.defined) {
        writer.writeObject("created_at", created_at.value?.marshaller())
      }
      if (updated_at.defined) {
        writer.writeObject("updated_at", updated_at.value?.marshaller())
      }
      if (menu_package_detail_id.defined) {
        writer.writeObject("menu_package_detail_id", menu_package_detail_id.value?.marshaller())
      }
      if (role_code.defined) {
        writer.writeObject("role_code", role_code.value?.marshaller())
      }
      if (role_access.defined) {
        writer.writeObject("role_access", role_access.value?.marshaller())
      }
      if (menu_package_detail_id_data.defined) {
        writer.writeObject("menu_package_detail_id_data", menu_package_detail_id_data.value?.marshaller())
      }
      if (_and.defined) {
        // A null list writes the key as null. Otherwise the elements are written in order, and a
        // null element becomes a null entry, so two filters give a two-item array.
        writer.writeList("_and", _and.value?.let { for_and ->
            InputFieldWriter.ListWriter { listItemWriter ->
              for_and.forEach { item ->
                listItemWriter.writeObject(item?.marshaller())
              }
            }
        })
      }
      if (_or.defined) {
        writer.writeList("_or", _or.value?.let { for_or ->
            InputFieldWriter.ListWriter { listItemWriter ->
              for_or.forEach { item ->
                listItemWriter.writeObject(item?.marshaller())
              }
            }
        })
      }
      if (_not.defined) {
        writer.writeObject("_not", _not.value?.marshaller())
      }
    }
  }
}
