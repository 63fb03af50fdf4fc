/*
 * Describes a filter on districts that Apollo sends as a GraphQL input object. Each field wraps a
 * comparison, or a nested filter on a related type, in Input. The marshaller writes only the
 * fields marked defined, so an absent field is left out of the request entirely. The _and, _or and
 * _not fields hold more filters of this same type, so marshalling recurses down the filter tree.
 * Equality, hashing and toString all use the same eleven fields.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class DistrictsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val regency_id: Input<UUIDComparisonInput> = Input.absent(),
  val name: Input<StringComparisonInput> = Input.absent(),
  val regency_id_data: Input<RegenciesWhereInput> = Input.absent(),
  val users_district_id_list: Input<UsersWhereInput> = Input.absent(),
  val schools_district_id_list: Input<SchoolsWhereInput> = Input.absent(),
  val _and: Input<List<DistrictsWhereInput?>> = Input.absent(),
  val _or: Input<List<DistrictsWhereInput?>> = Input.absent(),
  val _not: Input<DistrictsWhereInput> = Input.absent()
) : InputType {
  /**
   * The returned marshaller does nothing until the writer calls it, and the order of these checks
   * sets the order in which the fields are written.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A field that is defined but holds null is passed to the writer as null.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (regency_id.defined) {
      writer.writeObject("regency_id", regency_id.value?.marshaller())
    }
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (regency_id_data.defined) {
      writer.writeObject("regency_id_data", regency_id_data.value?.marshaller())
    }
    if (users_district_id_list.defined) {
      writer.writeObject("users_district_id_list",
          users_district_id_list.value?.marshaller())
    }
    if (schools_district_id_list.defined) {
      writer.writeObject("schools_district_id_list",
          schools_district_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // A null list is written as null. Otherwise each item in the list is written through the
      // marshaller of its own filter.
      writer.writeList("_and", _and.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            // A null item in the list is written as a null object rather than being skipped.
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (item in value) {
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      })
    }
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Only another DistrictsWhereInput can be equal, and it must match on every Input wrapper, so
    // an absent field and a defined null can differ.
    if (other !is DistrictsWhereInput) return false
    if (id != other.id) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (regency_id != other.regency_id) return false
    if (name != other.name) return false
    if (regency_id_data != other.regency_id_data) return false
    if (users_district_id_list != other.users_district_id_list) return false
    if (schools_district_id_list != other.schools_district_id_list) return false
    if (_and != other._and) return false
    if (_or != other._or) return false
    if (_not != other._not) return false
    return true
  }

  override fun hashCode(): Int {
    // This covers the same fields as equals, so equal filters hash alike. Each step multiplies by
    // 31, which lets two filters with the same values in different fields get different hashes.
    var __result = id.hashCode()
    __result = 31 * __result + created_at.hashCode()
    __result = 31 * __result + updated_at.hashCode()
    __result = 31 * __result + regency_id.hashCode()
    __result = 31 * __result + name.hashCode()
    __result = 31 * __result + regency_id_data.hashCode()
    __result = 31 * __result + users_district_id_list.hashCode()
    __result = 31 * __result + schools_district_id_list.hashCode()
    __result = 31 * __result + _and.hashCode()
    __result = 31 * __result + _or.hashCode()
    __result = 31 * __result + _not.hashCode()
    return __result
  }

  /**
   * Each field appears here as its Input wrapper, including the absent ones.
   */
  override fun toString(): String =
      "DistrictsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, regency_id=$regency_id, name=$name, regency_id_data=$regency_id_data, users_district_id_list=$users_district_id_list, schools_district_id_list=$schools_district_id_list, _and=$_and, _or=$_or, _not=$_not)"
}
