/*
 * Builds a GraphQL filter for category records and serializes it through Apollo's input
 * marshalling. Each property wraps a comparison filter or a nested filter in Input. The marshaller
 * writes only properties whose Input is defined, so absent ones are left out of the request
 * entirely. Nested relation filters and the _and, _or and _not combinators reuse filter types, so
 * each node of a filter tree is written by its own marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to absent, so an instance built with no arguments marshals to an empty
 * object and adds no condition.
 */
data class EpustakaCategoriesMccpWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    val parent_id: Input<UUIDComparisonInput> = Input.absent(),
    val ecategory_name: Input<StringComparisonInput> = Input.absent(),
    val ecategory_order: Input<IntComparisonInput> = Input.absent(),
    val ecategory_isactive: Input<BooleanComparisonInput> = Input.absent(),
    val organization_group_id: Input<UUIDComparisonInput> = Input.absent(),
    val user_info: Input<JSONComparisonInput> = Input.absent(),
    val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
    val epustaka_mccp_ecategory_id_list: Input<EpustakaMccpWhereInput> = Input.absent(),
    val parent_id_data: Input<EpustakaCategoriesMccpWhereInput> = Input.absent(),
    val epustaka_categories_mccp_parent_id_list: Input<EpustakaCategoriesMccpWhereInput> = Input.absent(),
    val _and: Input<List<EpustakaCategoriesMccpWhereInput?>> = Input.absent(),
    val _or: Input<List<EpustakaCategoriesMccpWhereInput?>> = Input.absent(),
    val _not: Input<EpustakaCategoriesMccpWhereInput> = Input.absent()
) : InputType {
  /**
   * Fields are written in declaration order, and only when the writer runs this lambda.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      // A defined Input holding null reaches writeObject as a null marshaller, so the field is
      // sent with a null value instead of being skipped.
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (parent_id.defined) {
      writer.writeObject("parent_id", parent_id.value?.marshaller())
    }
    if (ecategory_name.defined) {
      writer.writeObject("ecategory_name", ecategory_name.value?.marshaller())
    }
    if (ecategory_order.defined) {
      writer.writeObject("ecategory_order", ecategory_order.value?.marshaller())
    }
    if (ecategory_isactive.defined) {
      writer.writeObject("ecategory_isactive", ecategory_isactive.value?.marshaller())
    }
    if (organization_group_id.defined) {
      writer.writeObject("organization_group_id", organization_group_id.value?.marshaller())
    }
    if (user_info.defined) {
      writer.writeObject("user_info", user_info.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    if (epustaka_mccp_ecategory_id_list.defined) {
      writer.writeObject("epustaka_mccp_ecategory_id_list",
          epustaka_mccp_ecategory_id_list.value?.marshaller())
    }
    // parent_id compares the raw UUID, while parent_id_data filters on the related parent category
    // itself.
    if (parent_id_data.defined) {
      writer.writeObject("parent_id_data", parent_id_data.value?.marshaller())
    }
    if (epustaka_categories_mccp_parent_id_list.defined) {
      writer.writeObject("epustaka_categories_mccp_parent_id_list",
          epustaka_categories_mccp_parent_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // A defined null list is written as null; otherwise each element is written in order, and
      // null elements are written as null objects.
      writer.writeList("_and", _and.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    // _not wraps a single nested filter rather than a list.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
