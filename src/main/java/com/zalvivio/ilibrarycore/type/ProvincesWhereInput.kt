/*
 * Builds the filter object for a GraphQL query over provinces, and serializes it through Apollo's
 * input marshalling. Each property is an Apollo Input wrapper, so there are three cases: left out
 * of the request, sent as null, or sent with a value. Scalar columns use comparison inputs. The
 * regencies, schools and users properties each hold a where input for that related table. The
 * _and, _or and _not properties nest further province filters, so serialization recurses through
 * the same marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ProvincesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val name: Input<StringComparisonInput> = Input.absent(),
  val regencies_province_id_list: Input<RegenciesWhereInput> = Input.absent(),
  val schools_province_id_list: Input<SchoolsWhereInput> = Input.absent(),
  val users_province_id_list: Input<UsersWhereInput> = Input.absent(),
  val _and: Input<List<ProvincesWhereInput>> = Input.absent(),
  val _or: Input<List<ProvincesWhereInput>> = Input.absent(),
  val _not: Input<ProvincesWhereInput> = Input.absent()
) : InputType {
  /**
   * Each key is written only when its Input is defined. A default Input.absent() leaves the key
   * out, while a defined Input holding null passes null to the writer.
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
    if (name.defined) {
      writer.writeObject("name", name.value?.marshaller())
    }
    if (regencies_province_id_list.defined) {
      writer.writeObject("regencies_province_id_list", regencies_province_id_list.value?.marshaller())
    }
    if (schools_province_id_list.defined) {
      writer.writeObject("schools_province_id_list", schools_province_id_list.value?.marshaller())
    }
    if (users_province_id_list.defined) {
      writer.writeObject("users_province_id_list", users_province_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // The list is handed over as a ListWriter callback. Each element is serialized with its own
      // marshaller.
      writer.writeList("_and", _and.value?.let { _andInput ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _andInput.forEach { _andItem ->
            listItemWriter.writeObject(_andItem?.marshaller())
          }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _orInput ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _orInput.forEach { _orItem ->
            listItemWriter.writeObject(_orItem?.marshaller())
          }
        }
      })
    }
    // _not holds a single nested filter rather than a list, so it uses writeObject.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
