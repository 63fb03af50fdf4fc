/*
 * Builds a filter for posts that Apollo serializes into a GraphQL input variable. Each constructor
 * field wraps a comparison in Input, so a caller can leave it absent, set it to null, or give it a
 * value. The marshaller writes only the defined fields, each under its field name. The _and, _or
 * and _not fields hold further PostsWhereInput instances, so a filter tree is serialized by
 * recursive marshaller calls. Adding a field means updating marshaller, equals, hashCode and
 * toString together, since each walks the same twelve fields.
 */
package com.zalvivio.ilibrarycore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field defaults to Input.absent(), so PostsWhereInput() with no arguments marshals to an
 * empty object.
 */
class PostsWhereInput(
    val id: Input<UUIDComparisonInput> = Input.absent(),
    val created_at: Input<DateTimeComparisonInput> = Input.absent(),
    val updated_at: Input<DateTimeComparisonInput> = Input.absent(),
    val post_message: Input<StringComparisonInput> = Input.absent(),
    val post_image_url: Input<StringComparisonInput> = Input.absent(),
    val sender_id: Input<UUIDComparisonInput> = Input.absent(),
    val post_image_file_id: Input<UUIDComparisonInput> = Input.absent(),
    val sender_type: Input<StringComparisonInput> = Input.absent(),
    val post_image_file_id_data: Input<StorageFileMetadataWhereInput> = Input.absent(),
    val _and: Input<List<PostsWhereInput>> = Input.absent(),
    val _or: Input<List<PostsWhereInput>> = Input.absent(),
    val _not: Input<PostsWhereInput> = Input.absent()
) : InputType {
  /**
   * Checking defined keeps absent fields out of the payload entirely. A field that is defined with
   * a null value still writes its key, because value?.marshaller() yields null and that null is
   * passed to writeObject.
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
    if (post_message.defined) {
      writer.writeObject("post_message", post_message.value?.marshaller())
    }
    if (post_image_url.defined) {
      writer.writeObject("post_image_url", post_image_url.value?.marshaller())
    }
    if (sender_id.defined) {
      writer.writeObject("sender_id", sender_id.value?.marshaller())
    }
    if (post_image_file_id.defined) {
      writer.writeObject("post_image_file_id", post_image_file_id.value?.marshaller())
    }
    if (sender_type.defined) {
      writer.writeObject("sender_type", sender_type.value?.marshaller())
    }
    if (post_image_file_id_data.defined) {
      writer.writeObject("post_image_file_id_data", post_image_file_id_data.value?.marshaller())
    }
    if (_and.defined) {
      // Each list element is written through its own marshaller, so an _and of two filters becomes
      // a list of two nested objects. A defined null list passes null as the list writer instead
      // of an empty list.
      writer.writeList("_and", _and.value?.let {
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              for (item in it) {
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          }
      })
    }
    if (_or.defined) {
      writer.writeList("_or", _or.value?.let {
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              for (item in it) {
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          }
      })
    }
    // _not holds a single nested filter, not a list, so it recurses once through writeObject.
    if (_not.defined) {
      writer.writeObject("_not", _not.value?.marshaller())
    }
  }

  /**
   * Compares the Input wrappers themselves, not only their values, so whether absent and
   * defined-null count as equal depends on how Input implements equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PostsWhereInput) return false

    if (id != other.id) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (post_message != other.post_message) return false
    if (post_image_url != other.post_image_url) return false
    if (sender_id != other.sender_id) return false
    if (post_image_file_id != other.post_image_file_id) return false
    if (sender_type != other.sender_type) return false
    if (post_image_file_id_data != other.post_image_file_id_data) return false
    if (_and != other._and) return false
    if (_or != other._or) return false
    if (_not != other._not) return false

    return true
  }

  /**
   * Folds the fields in the same order as equals, multiplying by 31 at each step. For example, if
   * the first two fields hashed to 1 and 2 and the rest contributed nothing, the running result
   * after two steps would be 31*1+2 = 33.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + updated_at.hashCode()
    result = 31 * result + post_message.hashCode()
    result = 31 * result + post_image_url.hashCode()
    result = 31 * result + sender_id.hashCode()
    result = 31 * result + post_image_file_id.hashCode()
    result = 31 * result + sender_type.hashCode()
    result = 31 * result + post_image_file_id_data.hashCode()
    result = 31 * result + _and.hashCode()
    result = 31 * result + _or.hashCode()
    result = 31 * result + _not.hashCode()
    return result
  }

  /**
   * Interpolates each Input wrapper through its own toString, so the text shows the wrapper form
   * rather than the bare comparison values.
   */
  override fun toString(): String =
      "PostsWhereInput(id=$id, created_at=$created_at, updated_at=$updated_at, post_message=$post_message, post_image_url=$post_image_url, sender_id=$sender_id, post_image_file_id=$post_image_file_id, sender_type=$sender_type, post_image_file_id_data=$post_image_file_id_data, _and=$_and, _or=$_or, _not=$_not)"
}
