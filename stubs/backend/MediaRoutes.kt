package backend

// Stand-in for the backend's media endpoints and what the home tab's pages list: banners, audio and
// video lists, search and details, the e-library holding a collection item, play history, the status
// of a scanned QR code, tryouts and their achievements (comments on a medium are SocialRoutes' comment endpoints). Part of the backend
// stand-in (BackendServer).

import com.google.gson.JsonObject

/** An audio or video as MediaModel reads it. */
fun mediaData(c: Call, m: JsonObject): JsonObject = obj(
    "id" to m.s("id"), "media_title" to m.s("media_title"), "media_description" to m.s("media_description"),
    "media_file_url" to c.url(m.s("media_file_url")), "media_extension" to m.s("media_extension"),
    "media_duration" to m.int("media_duration"), "media_thumbnail_url" to c.url(m.s("media_thumbnail_url")),
    "epustaka_id" to m.s("epustaka_id"), "author_name" to m.s("author_name"), "collection_id" to m.s("id"), "epustaka_collection_id" to m.s("id"),
    "using_drm" to m.s("using_drm"), "share_url" to "${c.baseUrl}${m.s("type")}/${m.s("id")}",
    "category_name" to c.store.byId("categories", m.s("category_id"))?.s("category_name"),
    "has_comment" to (c.store.first("comments") { it.s("object_id") == m.s("id") && it.s("sender_id") == c.user?.s("id") } != null),
    "created_at" to apiTime(m.s("created_at")), "updated_at" to apiTime(m.s("updated_at"))
)

fun Routes.mediaRoutes() {
    get("webhook/banners") { c ->
        val rows = newestFirst(c.store.find("banners") { it.s("school_id") == c.q("school_id") && it.bool("active") })
        reply(obj("data" to rows, "meta" to obj("total" to rows.size)))
    }

    // Audio or video items (type), of one e-library when epustaka_id is given; the filter names the
    // category as "smc.id", the sort a field of "sm." (a leading "-" for descending).
    get("webhook/multimedia-list") { c ->
        val filter = c.q("filter")?.replace("\"smc.id\"", "\"category_id\"")
        var rows = newestFirst(c.store.find("media") {
            it.s("type") == c.q("type") && (c.q("epustaka_id").isNullOrEmpty() || it.s("epustaka_id") == c.q("epustaka_id")) && jsonFilter(it, filter)
        })
        c.q("sort")?.takeIf { it.isNotEmpty() }?.let { sort ->
            rows = rows.sortedBy { it.s(sort.substringAfterLast('.')) }
            if (sort.startsWith("-")) rows = rows.reversed()
        }
        page(c, rows) { mediaData(c, it) }
    }

    // Audio or video items (type) whose title or author holds q, of the categories in category_id[] when sent.
    get("webhook/search-multimedia") { c ->
        val words = c.q("q").orEmpty().trim()
        val categories = c.query["category_id[]"].orEmpty()
        val rows = newestFirst(c.store.find("media") { m ->
            m.s("type") == c.q("type") && (categories.isEmpty() || m.s("category_id") in categories) &&
                listOf("media_title", "author_name").any { m.s(it).orEmpty().contains(words, true) }
        })
        page(c, rows) { mediaData(c, it) }
    }

    // A scanned QR code naming a collection item (or a school) is active while a stored active QR
    // code names that item, of that e-library, of that school; an empty parameter matches any.
    get("webhook/qr-check-status") { c ->
        fun fits(name: String, value: String?) = c.q(name).isNullOrEmpty() || c.q(name) == value
        val active = c.store.first("qr_codes") { qr ->
            qr.bool("is_active") && fits("epustaka_collection_id", qr.s("epustaka_collection_id")) && fits("epustaka_id", qr.s("epustaka_id")) &&
                fits("school_id", c.store.byId("epustakas", qr.s("epustaka_id"))?.s("school_id"))
        } != null
        single(obj("is_active" to active))
    }

    get("webhook/multimedia-detail") { c ->
        val m = c.store.byId("media", c.q("media_id"))?.takeIf { it.s("type") == c.q("type") } ?: return@get fail(404, "404")
        val e = c.store.byId("epustakas", c.q("epustaka_id")?.takeIf { it.isNotEmpty() } ?: m.s("epustaka_id"))
        val related = c.store.find("media") { it.s("type") == m.s("type") && it.s("id") != m.s("id") && it.s("epustaka_id") == m.s("epustaka_id") }
        single(mediaData(c, m).apply {
            add("epustaka", e?.let { epustakaData(c, it) } ?: tree(null))
            add("related_media", arr(related.map { mediaData(c, it) }))
        })
    }

    // The e-library holding a collection item (a medium or a news item), seen by the bearer.
    get("webhook/epustaka-available") { c ->
        val item = c.store.byId("media", c.q("collection_id")) ?: c.store.byId("news", c.q("collection_id")) ?: return@get fail(404, "404")
        val e = c.store.byId("epustakas", item.s("epustaka_id")) ?: return@get fail(404, "404")
        single(epustakaData(c, e).apply { addProperty("epustaka_collection_id", item.s("id")) })
    }

    // How far the bearer played or read a collection item.
    post("webhook/collection-access-history") { c ->
        single(c.store.insert("access_history", c.json.deepCopy().apply { addProperty("user_id", c.me().s("id")) }))
    }

    // Tryouts for a school category (and grade level, and free ones only when asked).
    get("webhook/tryout-list") { c ->
        val rows = c.store.find("tryouts") { t ->
            (c.q("school_category").isNullOrEmpty() || t.s("school_category") == c.q("school_category")) &&
                (c.q("grade_level").isNullOrEmpty() || t.int("grade_level") == c.qInt("grade_level", 0)) &&
                (c.q("is_free").isNullOrEmpty() || t.bool("is_free") == c.q("is_free").toBoolean())
        }
        page(c, rows) { t ->
            val mine = c.store.find("tryout_results") { it.s("tryout_id") == t.s("id") && it.s("user_id") == c.me().s("id") }
            obj(
                "id" to t.s("id"), "title" to t.s("title"), "type" to t.s("type"), "description" to t.s("description"),
                "image_url" to c.url(t.s("image_url")), "is_free" to t.bool("is_free"), "price" to t.int("price"),
                "duration" to t.int("duration"), "number_of_question" to t.int("number_of_question"), "purchased" to t.bool("is_free"),
                "has_rating" to false, "has_work" to mine.isNotEmpty(), "average_rating" to 0.0,
                "personal_discount_amount" to 0, "personal_discount_percentage" to 0, "subject" to t.get("subject")
            )
        }
    }

    // The bearer's tryout results, with the first and the last attempt per subject.
    get("webhook/tryout-achievements") { c ->
        val rows = newestFirst(c.store.find("tryout_results") { it.s("user_id") == c.me().s("id") })
        page(c, rows) { r ->
            val t = c.store.byId("tryouts", r.s("tryout_id"))
            obj(
                "id" to r.s("id"), "quiz_title" to t?.s("title"), "quiz_type" to t?.s("type"), "score" to r.get("score"),
                "number_of_question" to t?.int("number_of_question"), "correct_answers" to r.get("correct_answers")
            )
        }
    }
}
