/*
 * Holds how long a user spent on one page of a book, and can be written through Java serialization
 * because it is Serializable; equality and hashing use all four values.
 */
package com.zalvivio.ilibrarycore.model

import java.io.Serializable

class BookReadDurationModel(
  val bookId: String,
  val userId: String,
  page: Int,
  duration: Int
) : Serializable {

  var page = page
    private set

  /**
   * Only duration stays publicly writable, so callers can update it on the same instance; page can
   * be changed only inside this class.
   */
  var duration = duration

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BookReadDurationModel) return false

    if (bookId != other.bookId) return false
    if (userId != other.userId) return false
    if (page != other.page) return false
    if (duration != other.duration) return false

    return true
  }

  override fun hashCode(): Int {
    var result = bookId.hashCode()
    result = 31 * result + userId.hashCode()
    result = 31 * result + page.hashCode()
    result = 31 * result + duration.hashCode()
    return result
  }

  override fun toString(): String {
    return "BookReadDurationModel(bookId=$bookId, userId=$userId, page=$page, duration=$duration)"
  }

}
