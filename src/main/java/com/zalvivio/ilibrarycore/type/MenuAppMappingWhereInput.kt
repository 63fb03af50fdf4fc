/*
 * Builds a GraphQL filter for menu app mappings and serializes it through Apollo's input
 * marshalling. Each constructor argument wraps a comparison or nested filter in Input. The
 * marshaller writes a field only when its Input is defined, so omitted arguments never reach the
 * request. The _and, _or and _not fields hold filters of this same type, so a tree of conditions
 * is written through recursive marshaller calls.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every argument defaults to absent, so passing only menu_name yields an object that writes just
 * the menu_name key.
 */
class MenuAppMappingWhereInput(
            val id: Input<UUIDComparisonInput> = Input.absent(),
            val created_at: Input<DateTimeComparisonInput> = Input.absent(),
            val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
            val menu_name: Input<StringComparisonInput> = Input.absent(),
            val menu_android_name: Input<JSONComparisonInput> = Input.absent(),
            val menu_title: Input<StringComparisonInput> = Input.absent(),
            val menu_package_details_menu_id_list: Input<com.zalvivio.ilibrarycore.type.MenuPackageDetailsWhereInput> = Input.absent(),
            val _and: Input<List<com.zalvivio.ilibrarycore.type.MenuAppMappingWhereInput?>?> = Input.absent(),
            val _or: Input<List<com.zalvivio.ilibrarycore.type.MenuAppMappingWhereInput?>?> = Input.absent(),
            val _not: Input<com.zalvivio.ilibrarycore.type.MenuAppMappingWhereInput> = Input.absent()
) : InputType {
    // Only fields that were explicitly defined are written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (id.defined) {
            // A defined Input whose value is null still writes the key, with a null marshaller, so
            // the server gets an explicit null rather than a missing field.
            writer.writeObject("id", id.value?.marshaller())
        }
        if (created_at.defined) {
            writer.writeObject("created_at", created_at.value?.marshaller())
        }
        if (updated_at.defined) {
            writer.writeObject("updated_at", updated_at.value?.marshaller())
        }
        if (menu_name.defined) {
            writer.writeObject("menu_name", menu_name.value?.marshaller())
        }
        if (menu_android_name.defined) {
            writer.writeObject("menu_android_name", menu_android_name.value?.marshaller())
        }
        if (menu_title.defined) {
            writer.writeObject("menu_title", menu_title.value?.marshaller())
        }
        if (menu_package_details_menu_id_list.defined) {
            writer.writeObject("menu_package_details_menu_id_list", menu_package_details_menu_id_list.value?.marshaller())
        }
        if (_and.defined) {
            // Items are marshalled in list order, and a null item is written as a null object. A
            // defined Input whose list is null writes null for the whole list.
            writer.writeList("_and", _and.value?.let { listItems -> InputFieldWriter.ListWriter { listItemWriter -> listItems.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) } } })
        }
        if (_or.defined) {
            writer.writeList("_or", _or.value?.let { listItems -> InputFieldWriter.ListWriter { listItemWriter -> listItems.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) } } })
        }
        if (_not.defined) {
            // Nesting recurses only as deep as the filters passed in, because inner filters whose
            // logical fields are absent write none.
            writer.writeObject("_not", _not.value?.marshaller())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuAppMappingWhereInput) return false

        // Compares the Input wrappers rather than the bare values, so equality follows the Input
        // class's own equals.
        return id == other.id &&
               created_at == other.created_at &&
               updated_at == other.updated_at &&
               menu_name == other.menu_name &&
               menu_android_name == other.menu_android_name &&
               menu_title == other.menu_title &&
               menu_package_details_menu_id_list == other.menu_package_details_menu_id_list &&
               _and == other._and &&
               _or == other._or &&
               _not == other._not
    }

    override fun hashCode(): Int {
        // Combines the same ten fields as equals, each step multiplying by 31, so objects that are
        // equal also hash equally.
        var result = id.hashCode()
        result = 31 * result + created_at.hashCode()
        result = 31 * result + updated_at.hashCode()
        result = 31 * result + menu_name.hashCode()
        result = 31 * result + menu_android_name.hashCode()
        result = 31 * result + menu_title.hashCode()
        result = 31 * result + menu_package_details_menu_id_list.hashCode()
        result = 31 * result + _and.hashCode()
        result = 31 * result + _or.hashCode()
        result = 31 * result + _not.hashCode()
        return result
    }

    /**
     * Prints the Input wrappers themselves, so absent and defined fields show as the Input class
     * formats them.
     */
    override fun toString(): String = "MenuAppMappingWhereInput(id=$id, created_at=$created_at, " +
            "updated_at=$updated_at, menu_name=$menu_name, menu_android_name=$menu_android_name, " +
            "menu_title=$menu_title, menu_package_details_menu_id_list=$menu_package_details_menu_id_list, " +
            "_and=$_and, _or=$_or, _not=$_not)"
}
