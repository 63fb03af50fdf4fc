/*
 * Each handler reads the request through the Call (query values, JSON body, signed-in user), finds
 * or changes rows in the shared store, and returns them through page, single, reply or fail. Feeds
 * and comments are turned into the app's JSON shapes by feedData and commentData. Like counts,
 * comment counts, reply counts and report flags are worked out from the likes, comments and
 * comment_reports tables on every read, not kept on the row. The sender of a feed or comment is
 * looked up in epustakas, schools or users according to its sender_type.
 */
package backend

// Stand-in for the backend's social endpoints: the timeline (webhook/feeds, an e-library's
// webhook/epustaka-feeds, likes, posting, recommendation feeds), comments on feeds
// (webhook/comment-list|comment-detail, tables/comments, comment reports), a user's followers,
// the smart-code (QR) lookup and content reports (GraphQL CreateReportUserQuery). Part of the
// backend stand-in (BackendServer).

import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** A stored time as the app parses it (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'); other text stays as it is. */
fun apiTime(time: String?): String? = time?.let {
    runCatching { DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.parse(it)) }.getOrDefault(it)
}

/** Who sent a feed or a comment, as ProfileModel.Data reads it. */
private fun senderData(c: Call, type: String?, id: String?): JsonObject? = when (type) {
    "EPUSTAKA" -> c.store.byId("epustakas", id)?.let {
        obj("id" to it.s("id"), "name" to it.s("epustaka_name"), "avatar_url" to c.url(it.s("epustaka_logo")), "logo_url" to c.url(it.s("epustaka_logo")))
    }
    "SCHOOL" -> c.store.byId("schools", id)?.let {
        obj("id" to it.s("id"), "name" to it.s("school_name"), "avatar_url" to c.url(it.s("avatar_url")), "logo_url" to c.url(it.s("logo_url")))
    }
    else -> c.store.byId("users", id)?.let { profileData(c, it) }
}

/** A book as BookModel reads it. */
private fun bookData(c: Call, b: JsonObject) = obj(
    "id" to b.s("id"), "book_title" to b.s("book_title"), "book_author" to b.s("book_author"), "authors" to b.s("book_author"),
    "cover_url" to c.url(b.s("cover_url")), "using_drm" to b.bool("using_drm"), "file_ext" to b.s("file_ext"),
    "book_description" to b.s("book_description"), "category_id" to b.s("category_id")
)

private fun likesOf(c: Call, feedId: String?) = c.store.find("likes") { it.s("object_type") == "FEED" && it.s("object_id") == feedId }

private fun commentsOf(c: Call, feedId: String?) = c.store.find("comments") { it.s("object_type") == "FEED" && it.s("object_id") == feedId }

/** A feed as TimelineModel.Data reads it, seen by the signed-in user. */
private fun feedData(c: Call, f: JsonObject): JsonObject {
    val id = f.s("id")
    val likes = likesOf(c, id)
    val comments = commentsOf(c, id).size
    val post = f.s("feed_type") == "VISUAL_POST"
    val book = c.store.byId("books", f.s("book_id") ?: f.s("object_id").takeIf { f.s("object_type") == "BOOK" })
    val media = c.store.byId("media", f.s("object_id"))
    return obj(
        "id" to id, "feed_type" to f.s("feed_type"), "object_type" to f.s("object_type"),
        "message" to if (post) null else f.s("message"),
        "post" to if (post) obj("id" to id, "message" to f.s("message"), "image_url" to c.url(f.s("image_url"))) else null,
        "book" to book?.let { bookData(c, it) },
        "multimedia" to media?.let { obj("id" to it.s("id"), "media_title" to it.s("media_title"), "media_duration" to it.int("media_duration"), "media_thumbnail_url" to c.url(it.s("media_thumbnail_url"))) },
        "recommendation_target" to f.getAsJsonArray("recommendation_target")?.mapNotNull { c.store.byId("users", it.asString)?.let { u -> profileData(c, u) } }.orEmpty(),
        "sender_type" to f.s("sender_type"), "sender" to senderData(c, f.s("sender_type"), f.s("sender_id")),
        "has_like" to likes.any { it.s("sender_id") == c.me().s("id") }, "total_like" to likes.size,
        "has_comment" to (comments > 0), "total_comment" to comments, "share_link" to null,
        "created_at" to apiTime(f.s("created_at")), "updated_at" to apiTime(f.s("updated_at"))
    )
}

/** A comment as Comment reads it. */
private fun commentData(c: Call, m: JsonObject) = obj(
    "id" to m.s("id"), "comment" to m.s("comment"), "sender_type" to m.s("sender_type"),
    "sender" to senderData(c, m.s("sender_type"), m.s("sender_id")),
    "has_report" to (c.store.first("comment_reports") { it.s("comment_id") == m.s("id") && it.s("user_id") == c.me().s("id") } != null),
    "reply_count" to c.store.find("comments") { it.s("parent_id") == m.s("id") }.size,
    "created_at" to apiTime(m.s("created_at")), "updated_at" to apiTime(m.s("updated_at"))
)

/** One stored row as a JSON:API object of [type]. */
private fun jsonApiRow(c: Call, type: String, row: JsonObject) = reply(obj(
    "data" to obj("id" to row.s("id"), "type" to type, "attributes" to row.deepCopy().apply { remove("id") }),
    "links" to obj("self" to "${c.baseUrl}tables/$type/${row.s("id")}")
))

/** The sender a request names: an e-library the user runs, else the user. */
private fun sender(c: Call, attrs: JsonObject): Pair<String, String?> =
    if (attrs.s("sender_type") == "EPUSTAKA") "EPUSTAKA" to attrs.s("sender_id") else "USER" to c.me().s("id")

fun Routes.socialRoutes() {
    // The user's timeline: own feeds, those of followed users, of e-libraries and schools, and
    // recommendations made to the user; with user_id, that user's feeds only.
    get("webhook/feeds") { c ->
        val me = c.me().s("id")
        val followed = c.store.find("user_followers") { it.s("follower_id") == me }.map { it.s("user_id") }.toSet()
        val rows = c.store.find("feeds") { f ->
            c.q("user_id")?.let { f.s("sender_id") == it } ?: (f.s("sender_type") != "USER" || f.s("sender_id") == me ||
                f.s("sender_id") in followed || f.getAsJsonArray("recommendation_target")?.any { it.asString == me } == true)
        }
        page(c, newestFirst(rows)) { feedData(c, it) }
    }

    // An e-library's activity: the feeds it sent, newest first.
    get("webhook/epustaka-feeds") { c ->
        page(c, newestFirst(c.store.find("feeds") { it.s("sender_type") == "EPUSTAKA" && it.s("sender_id") == c.q("epustaka_id") })) { feedData(c, it) }
    }

    post("webhook/like") { c ->
        val like = c.store.first("likes") { it.s("object_type") == c.json.s("object_type") && it.s("object_id") == c.json.s("object_id") && it.s("sender_id") == c.me().s("id") }
            ?: c.store.insert("likes", obj("object_type" to c.json.s("object_type"), "object_id" to c.json.s("object_id"), "sender_type" to "USER", "sender_id" to c.me().s("id")))
        single(like)
    }

    delete("webhook/like") { c ->
        c.store.find("likes") { it.s("object_type") == c.json.s("object_type") && it.s("object_id") == c.json.s("object_id") && it.s("sender_id") == c.me().s("id") }
            .forEach { c.store.delete("likes", it) }
        single(null)
    }

    post("webhook/posting") { c ->
        val image = c.store.byId("objects", c.json.s("image_file_id"))?.s("path")
        if (c.json.s("message").isNullOrBlank() && image == null) return@post fail(400, "Kiriman kosong")
        val (type, id) = sender(c, c.json)
        c.store.insert("feeds", obj("feed_type" to "VISUAL_POST", "object_type" to "POST", "message" to c.json.s("message"), "image_url" to image, "sender_type" to type, "sender_id" to id))
        reply(obj("data" to obj("message" to "Kiriman berhasil ditambahkan")))
    }

    // A recommendation: the feed, and a notification to each recipient.
    post("tables/feeds") { c ->
        val attrs = c.json.objOrNull("data")?.objOrNull("attributes") ?: return@post fail(400, "data.attributes wajib diisi")
        val (type, id) = sender(c, attrs)
        val feed = c.store.insert("feeds", attrs.deepCopy().apply { addProperty("sender_type", type); addProperty("sender_id", id) })
        val title = c.store.byId("books", feed.s("object_id"))?.s("book_title") ?: c.store.byId("media", feed.s("object_id"))?.s("media_title")
        feed.getAsJsonArray("recommendation_target")?.forEach { target ->
            c.store.insert("notifications", obj(
                "recipient_id" to target.asString, "title" to "Rekomendasi untukmu", "message" to "${c.me().s("name")} merekomendasikan $title.",
                "is_read" to false, "object_id" to feed.s("object_id"), "object_type" to feed.s("object_type"), "sender_type" to "USER", "sender_id" to c.me().s("id")
            ))
        }
        jsonApiRow(c, "feeds", feed)
    }

    get("webhook/comment-list") { c ->
        val rows = c.store.find("comments") { it.s("object_type") == c.q("object_type") && it.s("object_id") == c.q("object_id") && it.s("parent_id") == null }
        page(c, rows.sortedBy { it.s("created_at") }) { commentData(c, it) }
    }

    get("webhook/comment-detail") { c ->
        val m = c.store.byId("comments", c.q("comment_id")) ?: return@get fail(404, "Komentar tidak ditemukan")
        val replies = c.store.find("comments") { it.s("parent_id") == m.s("id") }.sortedBy { it.s("created_at") }
        single(commentData(c, m).apply { add("reply", arr(replies.map { commentData(c, it) })) })
    }

    post("tables/comments") { c ->
        val attrs = c.json.objOrNull("data")?.objOrNull("attributes") ?: return@post fail(400, "data.attributes wajib diisi")
        if (attrs.s("comment").isNullOrBlank()) return@post fail(400, "Komentar kosong")
        val (type, id) = sender(c, attrs)
        val row = c.store.insert("comments", obj(
            "object_type" to attrs.s("object_type"), "object_id" to attrs.s("object_id"), "comment" to attrs.s("comment"),
            "sender_id" to id, "sender_type" to type, "parent_id" to attrs.s("parent_id")
        ))
        jsonApiRow(c, "comments", row)
    }

    patch("tables/comments/{id}") { c ->
        val row = c.store.byId("comments", c.params[0]) ?: return@patch fail(404, "Komentar tidak ditemukan")
        val text = c.json.objOrNull("data")?.objOrNull("attributes")?.s("comment") ?: return@patch fail(400, "Komentar kosong")
        jsonApiRow(c, "comments", c.store.update(row) { it.addProperty("comment", text) })
    }

    delete("tables/comments/{id}") { c ->
        val row = c.store.byId("comments", c.params[0]) ?: return@delete fail(404, "Komentar tidak ditemukan")
        (c.store.find("comments") { it.s("parent_id") == row.s("id") } + row).forEach { c.store.delete("comments", it) }
        reply(obj("meta" to obj("message" to "Komentar dihapus")))
    }

    put("webhook/comment-report") { c ->
        c.store.byId("comments", c.json.s("comment_id")) ?: return@put fail(404, "Komentar tidak ditemukan")
        c.store.insert("comment_reports", obj("comment_id" to c.json.s("comment_id"), "user_id" to c.me().s("id"), "reason" to c.json.s("reason")))
        reply(obj("data" to obj("message" to "Laporan terkirim")))
    }

    // The followers of user_id, with a webhook filter on the user ({"users.name":{"ilike":…}}).
    get("webhook/follower") { c ->
        val rows = c.store.find("user_followers") { it.s("user_id") == c.q("user_id") }
            .mapNotNull { c.store.byId("users", it.s("follower_id")) }
            .filter { jsonFilter(it, c.q("filter")) }.sortedBy { it.s("name") }
        page(c, rows) { profileData(c, it) }
    }

    // What a smart code points at; every field is text, as QuickResponseInfoModel holds them.
    get("webhook/qr-info") { c ->
        val qr = c.store.byId("qr_codes", c.q("qr_id")) ?: return@get fail(404, "Kode QR tidak ditemukan")
        single(obj(
            "id" to qr.s("id"), "collection_type" to qr.s("collection_type"), "collection_id" to qr.s("collection_id").orEmpty(),
            "epustaka_id" to qr.s("epustaka_id").orEmpty(), "epustaka_collection_id" to qr.s("epustaka_collection_id").orEmpty(),
            "school_id" to c.store.byId("epustakas", qr.s("epustaka_id"))?.s("school_id").orEmpty(),
            "content_url" to qr.s("content_url").orEmpty(), "is_active" to qr.bool("is_active")
        ))
    }

    graph("CreateReportUserQuery") { c, vars ->
        val created = vars.getAsJsonArray("input").map { c.store.insert("flags", it.asJsonObject.deepCopy()) }
        obj("createFlags" to created.map { typed("Flags", it, "object_type", "object_id", "user_id", "flag_info") })
    }
}
