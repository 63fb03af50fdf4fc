/*
 * Describes a filter on school_multimedia_categories records as a GraphQL input object that nests
 * within itself. Each property wraps a comparison input or a related-entity filter in Apollo's
 * Input, and all default to absent. marshaller() walks the properties in a fixed order and hands
 * only the defined ones to the writer, delegating each nested value to that value's own
 * marshaller.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * school_multimedia_categories可用的用于过滤的字段
 */
data class SchoolMultimediaCategoriesWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val category_name: Input<StringComparisonInput> = Input.absent(),
  val category_description: Input<StringComparisonInput> = Input.absent(),
  val is_active: Input<BooleanComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val school_multimedia_school_multimedia_category_id_list:
      Input<SchoolMultimediaWhereInput> = Input.absent(),
  val _and: Input<List<SchoolMultimediaCategoriesWhereInput?>?> = Input.absent(),
  val _or: Input<List<SchoolMultimediaCategoriesWhereInput?>?> = Input.absent(),
  val _not: Input<SchoolMultimediaCategoriesWhereInput> = Input.absent()
) : InputType {
  /**
   * The defined check separates an absent field, which is skipped entirely, from a defined field
   * holding null, which is still written but with a null marshaller.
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
    if (category_name.defined) {
      writer.writeObject("category_name", category_name.value?.marshaller())
    }
    if (category_description.defined) {
      writer.writeObject("category_description", category_description.value?.marshaller())
    }
    if (is_active.defined) {
      writer.writeObject("is_active", is_active.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    // school_id compares the raw id value, while school_id_data nests a SchoolsWhereInput to
    // filter on the related school's own fields.
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (school_multimedia_school_multimedia_category_id_list.defined) {
      writer.writeObject("school_multimedia_school_multimedia_category_id_list",
          school_multimedia_school_multimedia_category_id_list.value?.marshaller())
    }
    if (_and.defined) {
      // If _and is defined but its list is null, let yields null and writeList receives no
      // ListWriter. Otherwise every element, null entries included, is written in list order
      // through its own marshaller.
      writer.writeList("_and", _and.value?.let {
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              it.forEach { value ->
                listItemWriter.writeObject(value?.marshaller())
              }
            }
          }
        })
    }
    // Built the same way as _and, so a two-element list writes two nested objects in order.
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let {
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              it.forEach { value ->
                listItemWriter.writeObject(value?.marshaller())
              }
            }
          }
        })
    }
    // Recursion ends wherever a nested filter leaves _and, _or and _not absent.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }
}
