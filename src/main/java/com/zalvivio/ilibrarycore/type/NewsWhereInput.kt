/*
 * Holds an optional filter over news records as one Apollo Input wrapper per criterion, and turns
 * it into GraphQL input through marshaller(). Each wrapper is either absent or defined, and a
 * defined one may still carry a null value. marshaller() writes only the defined wrappers, in
 * declaration order. Nested filters for related records and the _and, _or and _not entries marshal
 * themselves through their own marshallers, so one value can describe a tree of criteria. equals,
 * hashCode and toString all work on the wrappers, not on the unwrapped values.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so callers set only the criteria they need, by name.
 * An instance built with no arguments marshals to an empty object.
 */
class NewsWhereInput(
  val id: Input<UUIDComparisonInput> = Input.absent(),
  val created_at: Input<DateTimeComparisonInput> = Input.absent(),
  val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
  val created_by: Input<UUIDComparisonInput> = Input.absent(),
  val original_author: Input<StringComparisonInput> = Input.absent(),
  val news_source: Input<StringComparisonInput> = Input.absent(),
  val news_source_link: Input<StringComparisonInput> = Input.absent(),
  val news_title: Input<StringComparisonInput> = Input.absent(),
  val news_content: Input<StringComparisonInput> = Input.absent(),
  val news_status: Input<IntComparisonInput> = Input.absent(),
  val news_thumbnail_id: Input<UUIDComparisonInput> = Input.absent(),
  val category_id: Input<UUIDComparisonInput> = Input.absent(),
  val school_id: Input<UUIDComparisonInput> = Input.absent(),
  val deleted_at: Input<DateTimeComparisonInput> = Input.absent(),
  val created_by_data: Input<UsersWhereInput> = Input.absent(),
  val news_thumbnail_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
  val school_id_data: Input<SchoolsWhereInput> = Input.absent(),
  val category_id_data: Input<NewsCategoriesWhereInput> = Input.absent(),
  val _and: Input<List<NewsWhereInput>> = Input.absent(),
  val _or: Input<List<NewsWhereInput>> = Input.absent(),
  val _not: Input<NewsWhereInput> = Input.absent()
) : InputType {
  /**
   * The returned marshaller does no work until the writer invokes it, so the field values are read
   * at write time. Instances hold only vals, so repeated writes give the same output.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (id.defined) {
      writer.writeObject("id", id.value?.marshaller())
    }
    if (created_at.defined) {
      writer.writeObject("created_at", created_at.value?.marshaller())
    }
    if (updated_at.defined) {
      writer.writeObject("updated_at", updated_at.value?.marshaller())
    }
    if (created_by.defined) {
      writer.writeObject("created_by", created_by.value?.marshaller())
    }
    if (original_author.defined) {
      writer.writeObject("original_author", original_author.value?.marshaller())
    }
    if (news_source.defined) {
      writer.writeObject("news_source", news_source.value?.marshaller())
    }
    if (news_source_link.defined) {
      writer.writeObject("news_source_link", news_source_link.value?.marshaller())
    }
    if (news_title.defined) {
      writer.writeObject("news_title", news_title.value?.marshaller())
    }
    if (news_content.defined) {
      writer.writeObject("news_content", news_content.value?.marshaller())
    }
    if (news_status.defined) {
      writer.writeObject("news_status", news_status.value?.marshaller())
    }
    if (news_thumbnail_id.defined) {
      writer.writeObject("news_thumbnail_id", news_thumbnail_id.value?.marshaller())
    }
    if (category_id.defined) {
      writer.writeObject("category_id", category_id.value?.marshaller())
    }
    if (school_id.defined) {
      writer.writeObject("school_id", school_id.value?.marshaller())
    }
    if (deleted_at.defined) {
      writer.writeObject("deleted_at", deleted_at.value?.marshaller())
    }
    // The fields ending in _data take whole filter objects for related records rather than
    // comparison inputs, so their nested criteria are written by those objects' own marshallers.
    if (created_by_data.defined) {
      writer.writeObject("created_by_data", created_by_data.value?.marshaller())
    }
    if (news_thumbnail_id_data.defined) {
      writer.writeObject("news_thumbnail_id_data", news_thumbnail_id_data.value?.marshaller())
    }
    if (school_id_data.defined) {
      writer.writeObject("school_id_data", school_id_data.value?.marshaller())
    }
    if (category_id_data.defined) {
      writer.writeObject("category_id_data", category_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // A null list value passes a null ListWriter, so "_and" is written with no items rather than
      // left out. Otherwise each element becomes one object entry in list order; for example, two
      // filters give a two-element list.
      writer.writeList("_and", _and.value?.let { _ListWriter ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _ListWriter?.forEach { _item -> listItemWriter.writeObject(_item?.marshaller()) }
        }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let { _ListWriter ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _ListWriter?.forEach { _item -> listItemWriter.writeObject(_item?.marshaller()) }
        }
      })
    }
    // _not takes a single filter rather than a list, so it uses writeObject like the plain
    // criteria.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * Compares the Input wrappers rather than their values, so the result follows the wrapper's own
   * equality, including how it treats absent versus defined-null.
   */
  override fun equals(o: Any?): Boolean {
    // Identity short-circuits before the field-by-field checks.
    if (this === o) return true
    // Only another NewsWhereInput can be equal; any other type, including null, returns false.
    if (o !is NewsWhereInput) return false
    if (id != o.id) return false
    if (created_at != o.created_at) return false
    if (updated_at != o.updated_at) return false
    if (created_by != o.created_by) return false
    if (original_author != o.original_author) return false
    if (news_source != o.news_source) return false
    if (news_source_link != o.news_source_link) return false
    if (news_title != o.news_title) return false
    if (news_content != o.news_content) return false
    if (news_status != o.news_status) return false
    if (news_thumbnail_id != o.news_thumbnail_id) return false
    if (category_id != o.category_id) return false
    if (school_id != o.school_id) return false
    if (deleted_at != o.deleted_at) return false
    if (created_by_data != o.created_by_data) return false
    if (news_thumbnail_id_data != o.news_thumbnail_id_data) return false
    if (school_id_data != o.school_id_data) return false
    if (category_id_data != o.category_id_data) return false
    if (_and != o._and) return false
    if (_or != o._or) return false
    if (_not != o._not) return false
    return true
  }

  /**
   * Folds the same fields as equals, in the same order, so equal instances always produce the same
   * hash.
   */
  override fun hashCode(): Int {
    // Seeded with id's hash, then each later field gives result = 31 * result + field hash. With
    // two fields, the result would be 31 * h(id) + h(created_at). Int overflow simply wraps
    // around.
    var result = id.hashCode()
    result = 31 *result +created_at.hashCode()
    result = 31 *result +updated_at.hashCode()
    result = 31 *result +created_by.hashCode()
    result = 31 *result +original_author.hashCode()
    result = 31 *result +news_source.hashCode()
    result = 31 *result +news_source_link.hashCode()
    result = 31 *result +news_title.hashCode()
    result = 31 *result +news_content.hashCode()
    result = 31 *result +news_status.hashCode()
    result = 31 *result +news_thumbnail_id.hashCode()
    result = 31 *result +category_id.hashCode()
    result = 31 *result +school_id.hashCode()
    result = 31 *result +deleted_at.hashCode()
    result = 31 *result +created_by_data.hashCode()
    result = 31 *result +news_thumbnail_id_data.hashCode()
    result = 31 *result +school_id_data.hashCode()
    result = 31 *result +category_id_data.hashCode()
    result = 31 *result +_and.hashCode()
    result = 31 *result +_or.hashCode()
    result = 31 *result +_not.hashCode()
    return result
  }

  /**
   * Prints each wrapper as it is, so absent and defined values appear in the wrapper's own string
   * form rather than as raw criteria.
   */
  override fun toString(): String =
      "NewsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, created_by=$created_by, original_author=$original_author, news_source=$news_source, news_source_link=$news_source_link, news_title=$news_title, news_content=$news_content, news_status=$news_status, news_thumbnail_id=$news_thumbnail_id, category_id=$category_id, school_id=$school_id, deleted_at=$deleted_at, created_by_data=$created_by_data, news_thumbnail_id_data=$news_thumbnail_id_data, school_id_data=$school_id_data, category_id_data=$category_id_data, _and=$_and, _or=$_or, _not=$_not)"
}
