// Stand-in for the GalleLio EPUB reader library's ReadLocator (not served by any registry): where
// the reader was in a book (the chapter's href), as JSON the host stores and hands back.
package com.gallelio.model.locators

import org.json.JSONException
import org.json.JSONObject

class ReadLocator(val bookId: String, val href: String, val created: Long) {

    fun toJson(): JSONObject? = try {
        JSONObject().put("bookId", bookId).put("href", href).put("created", created)
    } catch (e: JSONException) {
        null
    }

    companion object {
        /** Null when [json] is null or not a locator. */
        @JvmStatic
        fun fromJson(json: String?): ReadLocator? = try {
            JSONObject(json ?: return null).let { ReadLocator(it.getString("bookId"), it.getString("href"), it.getLong("created")) }
        } catch (e: JSONException) {
            null
        }
    }
}
