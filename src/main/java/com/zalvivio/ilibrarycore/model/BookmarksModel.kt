/*
 * Maps a top-level JSON array of bookmarks: extending ArrayList lets Gson fill the list directly,
 * and @Keep preserves the names that reflection needs after code shrinking.
 */
package com.zalvivio.ilibrarycore.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BookmarksModel : ArrayList<BookmarksModel.BookmarksModelItem>() {
  @Keep
  data class BookmarksModelItem(
    @SerializedName("bookmark_label")
    @Keep
    val bookmarkLabel: String,
    @SerializedName("description")
    @Keep
    val description: String,
    @SerializedName("page")
    @Keep
    val page: Int,
    @SerializedName("title")
    @Keep
    val title: String
  )
}
