package backend

// Stand-in for the backend's book, e-library, search and news endpoints (webhook/book-*,
// check-borrow-status, collection-owner, epustaka-*, join-epustaka-member, search-book, news-*),
// what the readers send back (reading progress, bookmarks, highlights, reading durations) and the
// GraphQL reading, category and e-library-status queries. Part of the backend stand-in
// (BackendServer).

import com.google.gson.JsonObject
import java.time.Instant

/** The copies of a book, one epustaka_books row per e-library holding it. */
private fun copies(c: Call, bookId: String?) = c.store.find("epustaka_books") { it.s("book_id") == bookId }

/** Loans not returned and not past their end date. */
private fun activeLoans(c: Call, test: (JsonObject) -> Boolean) = c.store.find("loans") {
    it.s("returned_at") == null && Instant.parse(it.s("borrow_end_date")) > Instant.now() && test(it)
}

private fun isMember(c: Call, epustakaId: String?, userId: String? = c.user?.s("id")) =
    c.store.first("memberships") { it.s("epustaka_id") == epustakaId && it.s("user_id") == userId && it.int("status_membership") == 1 } != null

/** The e-library that lends [bookId]: [wanted] when it holds it, else the one with the most free copies. */
private fun lender(c: Call, bookId: String?, wanted: String? = null): JsonObject? {
    val held = copies(c, bookId)
    val copy = held.firstOrNull { it.s("epustaka_id") == wanted } ?: held.maxByOrNull { it.int("available_qty") }
    return copy?.let { c.store.byId("epustakas", it.s("epustaka_id")) }
}

/** An e-library as EpustakaModel.Data, with the copy counts of [bookId] when one is given. */
private fun lenderData(c: Call, e: JsonObject, bookId: String?): JsonObject = epustakaData(c, e).apply {
    val copy = copies(c, bookId).firstOrNull { it.s("epustaka_id") == e.s("id") } ?: return@apply
    addProperty("available_qty", copy.int("available_qty"))
    addProperty("total_qty", copy.int("total_qty"))
    addProperty("all_qty", copy.int("total_qty"))
}

/** A book as BookModel reads it; [detail] adds the related books. */
private fun bookData(c: Call, book: JsonObject, epustakaId: String? = null, detail: Boolean = false): JsonObject {
    val id = book.s("id")
    val lender = lender(c, id, epustakaId)
    val copy = copies(c, id).firstOrNull { it.s("epustaka_id") == lender?.s("id") }
    val ratings = c.store.find("book_ratings") { it.s("book_id") == id && it.s("parent_id") == null }
    val category = c.store.byId("categories", book.s("category_id"))
    return obj(
        "id" to id, "book_id" to id, "book_title" to book.s("book_title"), "book_author" to book.s("book_author"),
        "author_name" to book.s("book_author"), "cover_url" to c.url(book.s("cover_url")), "using_drm" to book.bool("using_drm"), "file_ext" to book.s("file_ext"),
        "file_size_info" to book.s("file_size_info"), "book_description" to book.s("book_description"),
        "book_isbn" to book.s("book_isbn"), "publish_date" to book.s("publish_date"), "price" to book.int("price"),
        "category_id" to book.s("category_id"), "category_name" to category?.s("category_name"),
        "catalog_info" to obj("organization_name" to book.s("organization_name")),
        "available_qty" to (copy?.int("available_qty") ?: 0), "total_qty" to (copy?.int("total_qty") ?: 0),
        "all_qty" to (copy?.int("total_qty") ?: 0), "epustaka_id" to lender?.s("id"),
        "epustaka" to lender?.let { lenderData(c, it, id) },
        "queue_count" to c.store.find("queues") { it.s("book_id") == id }.size,
        "active_borrow_count" to activeLoans(c) { it.s("book_id") == id }.size,
        "all_user_borrow_count" to c.store.find("loans") { it.s("book_id") == id }.map { it.s("user_id") }.distinct().size,
        "avg_rating" to (ratings.map { it.int("rating_level") }.average().takeUnless { it.isNaN() }?.let { Math.round(it * 10) / 10.0 } ?: 0.0),
        "share_url" to "${c.baseUrl}book/$id", "citation_count" to 0, "citation_user_count" to 0,
        "related_books" to if (detail) c.store.find("books") { it.s("category_id") == book.s("category_id") && it.s("id") != id }
            .map { bookData(c, it) } else null
    )
}

/** A review as RatingReviewModel.Data reads it. */
private fun ratingData(c: Call, r: JsonObject): JsonObject {
    val sender = c.store.byId("users", r.s("user_id"))
    val replies = c.store.find("book_ratings") { it.s("parent_id") == r.s("id") }
    return obj(
        "id" to r.s("id"), "rating_comment" to r.s("rating_comment").orEmpty(), "comment" to r.s("rating_comment").orEmpty(),
        "rating_level" to r.int("rating_level"), "rating" to r.int("rating_level"), "reply_count" to replies.size,
        "has_report" to (c.store.first("book_rating_reports") { it.s("rating_id") == r.s("id") && it.s("user_id") == c.user?.s("id") } != null),
        "reply" to emptyList<Any>(),
        // RatingReviewModel holds these as non-null: a user with no picture sends an empty one.
        "sender" to obj("id" to sender?.s("id"), "name" to sender?.s("name").orEmpty(), "avatar_url" to c.url(sender?.s("avatar_url")).orEmpty()),
        "created_at" to millis(r.s("created_at")), "updated_at" to millis(r.s("updated_at"))
    )
}

/** A timestamp with milliseconds ("…:00.000Z"), as the app's time-ago labels parse it. */
private fun millis(time: String?) = time?.replace(Regex("(:\\d\\d)Z$"), "$1.000Z")

/** A stored UTC time in WIB with microseconds, as the news detail reads it (parseDate form 13). */
private fun wib(time: String?) = time?.let {
    Instant.parse(it).atOffset(java.time.ZoneOffset.ofHours(7)).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'+07:00'"))
}

/** A news item as ArticleListModel.Data / ArticleDetailModel.Data read it. */
private fun newsData(c: Call, n: JsonObject): JsonObject {
    val author = c.store.byId("users", n.s("author_id"))
    return obj(
        "id" to n.s("id"), "news_title" to n.s("title"), "news_content" to n.s("content"), "news_author" to author?.s("name"),
        "news_thumbnail_url" to c.url(n.s("image_url")), "collection_id" to n.s("id"), "epustaka_id" to n.s("epustaka_id"),
        "epustaka_collection_id" to n.s("id"), "category_id" to n.s("category_id"),
        "category_name" to c.store.byId("news_categories", n.s("category_id"))?.s("category_name"),
        "news_source" to "", "news_source_link" to "", "share_url" to "${c.baseUrl}news/${n.s("id")}",
        "created_at" to wib(n.s("created_at")), "created_by" to n.s("author_id"),
        "updated_at" to millis(n.s("updated_at") ?: n.s("created_at")),
        "epustaka" to c.store.byId("epustakas", n.s("epustaka_id"))?.let { epustakaData(c, it) }
    )
}

/** Books by a list request: those an e-library holds ([epustakaId] only, else all), [available] ones with a free copy. */
private fun bookRows(c: Call, epustakaId: String?, available: Boolean): List<JsonObject> {
    val held = c.store.find("epustaka_books") { epustakaId.isNullOrEmpty() || it.s("epustaka_id") == epustakaId }
    val ids = held.filter { !available || it.int("available_qty") > 0 }.map { it.s("book_id") }.toSet()
    return c.store.find("books") { it.s("id") in ids }
}

/** Replaces the bearer's rows of [table] for each book of the body's data ({"data": [{book_id, ...}]}) with the sent rows. */
private fun syncRows(c: Call, table: String): Reply {
    val me = c.me().s("id")
    val rows = c.json.getAsJsonArray("data")?.map { it.asJsonObject.deepCopy().apply { addProperty("user_id", me) } }.orEmpty()
    val books = rows.map { it.s("book_id") }.toSet()
    c.store.find(table) { it.s("user_id") == me && it.s("book_id") in books }.forEach { c.store.delete(table, it) }
    rows.forEach { c.store.insert(table, it) }
    return single(obj("message" to "Berhasil disinkronkan"))
}

/** Deletes the rows of [table] that the variables' where selects; "ok" as the ...ByFilter answer. */
private fun deleteWhere(c: Call, table: String, vars: JsonObject): String {
    vars.objOrNull("where")?.let { w -> c.store.find(table) { matches(it, w) }.forEach { c.store.delete(table, it) } }
    return "ok"
}

/** Sorts [rows] (catalog rows) by a request's sort ("-b.created_at", "b.catalog_title"). */
private fun sorted(rows: List<JsonObject>, sort: String?): List<JsonObject> {
    val field = sort?.trim()?.removePrefix("-")?.substringAfterLast('.')?.takeIf { it.isNotEmpty() } ?: return rows
    val ordered = rows.sortedBy { it.s(field) }
    return if (sort.trim().startsWith("-")) ordered.reversed() else ordered
}

/** [book] under the catalog names that the book lists' filters and sorts use: b.catalog_title, b.catalog_publish_date (its year). */
fun catalogRow(book: JsonObject) = book.deepCopy().apply {
    addProperty("catalog_title", book.s("book_title"))
    addProperty("catalog_publish_date", book.s("publish_date")?.take(4))
}

fun Routes.bookRoutes() {
    get("webhook/book-list") { c ->
        val rows = bookRows(c, c.q("epustaka_id"), c.q("available") == "true").map(::catalogRow).filter { jsonFilter(it, c.q("filter")) }
        page(c, sorted(rows, c.q("sort"))) { bookData(c, it, c.q("epustaka_id")) }
    }

    // Books most borrowed first.
    get("webhook/book-recommendation") { c ->
        val rows = bookRows(c, null, false).map(::catalogRow).filter { jsonFilter(it, c.q("filter")) }
            .sortedByDescending { b -> c.store.find("loans") { it.s("book_id") == b.s("id") }.size }
        page(c, rows) { bookData(c, it) }
    }

    get("webhook/book-detail") { c ->
        val book = c.store.byId("books", c.q("book_id")) ?: return@get fail(404, "404")
        single(bookData(c, book, c.q("epustaka_id")?.takeIf { it.isNotEmpty() }, detail = true))
    }

    // The signed-in user's running loan of the book, or has_borrow false.
    get("webhook/check-borrow-status") { c ->
        val loan = activeLoans(c) { it.s("book_id") == c.q("book_id") && it.s("user_id") == c.me().s("id") }.firstOrNull()
        reply(
            if (loan != null) obj("code" to "SUCCESS", "message" to "Buku sedang dipinjam", "data" to loanData(c, loan))
            else obj("code" to "NOT_FOUND", "message" to "Buku belum dipinjam", "data" to obj("has_borrow" to false))
        )
    }

    // The e-library that would lend the book, with that book's copy counts.
    get("webhook/epustaka-borrow") { c ->
        val bookId = c.q("book_id")
        val e = lender(c, bookId) ?: return@get fail(404, "404")
        single(lenderData(c, e, bookId))
    }

    // {"epustaka_id", "user_ids"?}: the users (else the bearer) join; a private e-library holds the
    // request (status 0) unless its admin (created_by) adds them.
    post("webhook/join-epustaka-member") { c ->
        val e = c.store.byId("epustakas", c.json.s("epustaka_id")) ?: return@post fail(404, "ePustaka tidak ditemukan")
        val users = c.json.getAsJsonArray("user_ids")?.map { it.asString } ?: listOf(c.me().s("id"))
        val status = if (e.bool("epustaka_isprivate") && e.s("created_by") != c.me().s("id")) 0 else 1
        users.forEach { uid ->
            val row = c.store.first("memberships") { it.s("epustaka_id") == e.s("id") && it.s("user_id") == uid }
            if (row == null) c.store.insert("memberships", obj("epustaka_id" to e.s("id"), "user_id" to uid, "status_membership" to status))
            else if (row.int("status_membership") != 1) c.store.update(row) { it.addProperty("status_membership", status) }
        }
        val message = if (status == 1) "Berhasil bergabung dengan ${e.s("epustaka_name")}" else "Permintaan bergabung terkirim"
        reply(obj("status" to "SUCCESS", "data" to obj("message" to message)))
    }

    // {"book_id", "epustaka_id"}: the bearer waits for a copy; answered with the book and a message.
    post("webhook/book-queue") { c ->
        val book = c.store.byId("books", c.json.s("book_id")) ?: return@post fail(404, "Buku tidak ditemukan")
        val me = c.me().s("id")
        val epustakaId = c.json.s("epustaka_id") ?: lender(c, book.s("id"))?.s("id")
        if (c.store.first("queues") { it.s("book_id") == book.s("id") && it.s("user_id") == me } == null) {
            c.store.insert("queues", obj("book_id" to book.s("id"), "epustaka_id" to epustakaId, "user_id" to me))
        }
        single(bookData(c, book, epustakaId).apply { addProperty("message", "Kamu masuk antrean buku ini") })
    }

    // Who waits for a book, first come first, by name (q) and by school when school_id is sent.
    get("webhook/book-queue") { c ->
        val users = c.store.find("queues") { it.s("book_id") == c.q("book_id") }.sortedBy { it.s("created_at") }
            .mapNotNull { c.store.byId("users", it.s("user_id")) }
            .filter { it.s("name").orEmpty().contains(c.q("q").orEmpty(), true) && c.q("school_id").let { s -> s.isNullOrEmpty() || it.s("school_id") == s } }
        page(c, users) { profileData(c, it) }
    }

    // The authors of the books that the e-libraries hold, by name; none is picked yet.
    get("webhook/book-author-list") { c ->
        val authors = bookRows(c, null, false).mapNotNull { it.s("book_author") }.distinct().sorted()
        page(c, authors.map { obj("name" to it, "select" to false) }) { it }
    }

    get("webhook/book-rating") { c ->
        val rows = newestFirst(c.store.find("book_ratings") { it.s("book_id") == c.q("book_id") && it.s("parent_id") == null })
        page(c, rows) { ratingData(c, it) }
    }

    // {"book_id", "rating_level", "rating_comment", "parent_id"?}: the bearer's review of a book, or a reply to a review.
    post("webhook/book-rating") { c ->
        val book = c.store.byId("books", c.json.s("book_id")) ?: return@post fail(404, "Buku tidak ditemukan")
        val parent = c.json.s("parent_id")
        c.store.insert("book_ratings", obj(
            "book_id" to book.s("id"), "user_id" to c.me().s("id"), "parent_id" to parent, "rating_level" to c.json.int("rating_level"),
            "rating_comment" to c.json.s("rating_comment")
        ))
        single(obj("message" to if (parent == null) "Ulasan berhasil dikirim" else "Balasan berhasil dikirim"))
    }

    // {"rating_id", "rating_level", "rating_comment"}: the bearer changes a review or reply of theirs
    // (the app reads a message holding "Gagal" as a failure).
    put("webhook/book-rating") { c ->
        val r = c.store.byId("book_ratings", c.json.s("rating_id"))?.takeIf { it.s("user_id") == c.me().s("id") }
            ?: return@put single(obj("message" to "Gagal mengubah: ulasan tidak ditemukan"))
        c.store.update(r) {
            it.addProperty("rating_level", c.json.int("rating_level"))
            it.addProperty("rating_comment", c.json.s("rating_comment"))
        }
        single(obj("message" to "Ulasan berhasil diubah"))
    }

    // The bearer deletes a review or reply of theirs, with the replies under it.
    delete("webhook/book-rating") { c ->
        val r = c.store.byId("book_ratings", c.q("rating_id"))?.takeIf { it.s("user_id") == c.me().s("id") }
            ?: return@delete single(obj("message" to "Gagal menghapus: ulasan tidak ditemukan"))
        c.store.find("book_ratings") { it.s("parent_id") == r.s("id") }.forEach { c.store.delete("book_ratings", it) }
        c.store.delete("book_ratings", r)
        single(obj("message" to "Ulasan berhasil dihapus"))
    }

    // {"rating_id", "reason"}: the bearer reports a review or a reply (once; has_report tells them).
    put("webhook/book-rating-report") { c ->
        val r = c.store.byId("book_ratings", c.json.s("rating_id")) ?: return@put single(obj("message" to "Gagal melaporkan: ulasan tidak ditemukan"))
        val me = c.me().s("id")
        if (c.store.first("book_rating_reports") { it.s("rating_id") == r.s("id") && it.s("user_id") == me } == null) {
            c.store.insert("book_rating_reports", obj("rating_id" to r.s("id"), "user_id" to me, "reason" to c.json.s("reason")))
        }
        single(obj("message" to "Ulasan berhasil dilaporkan"))
    }

    // A review with a page of its replies (oldest first, by limit and offset); meta.total counts the replies.
    get("webhook/book-rating-detail") { c ->
        val r = c.store.byId("book_ratings", c.q("rating_id")) ?: return@get fail(404, "Ulasan tidak ditemukan")
        val replies = c.store.find("book_ratings") { it.s("parent_id") == r.s("id") }.sortedBy { it.s("created_at") }
        val limit = c.qInt("limit", replies.size)
        val offset = c.qInt("offset", 0)
        reply(obj(
            "data" to ratingData(c, r).apply { add("reply", arr(replies.drop(offset).take(limit).map { ratingData(c, it) })) },
            "meta" to obj("total" to replies.size, "limit" to limit, "offset" to offset)
        ))
    }

    // The e-libraries holding copies of a book, each with that book's copy counts.
    get("webhook/collection-owner") { c ->
        val owners = copies(c, c.q("book_id")).mapNotNull { c.store.byId("epustakas", it.s("epustaka_id")) }
        page(c, owners) { lenderData(c, it, c.q("book_id")) }
    }

    // Who borrows a book now (all=true: who ever borrowed it), by name.
    get("webhook/book-borrower-list") { c ->
        val loans = if (c.q("all") == "true") c.store.find("loans") { it.s("book_id") == c.q("book_id") }
            else activeLoans(c) { it.s("book_id") == c.q("book_id") }
        val users = loans.mapNotNull { c.store.byId("users", it.s("user_id")) }.distinctBy { it.s("id") }
            .filter { it.s("name").orEmpty().contains(c.q("q").orEmpty(), true) }
        page(c, users) { profileData(c, it) }
    }

    // Donors: users whose paid donation orders hold the book.
    get("webhook/book-donor-list") { c ->
        val orders = c.store.find("order_box_details") { it.s("order_type_id") == c.q("book_id") }
            .mapNotNull { c.store.byId("order_boxes", it.s("order_box_id")) }.filter { it.s("payment_status") == "PAID" }
        page(c, orders.mapNotNull { c.store.byId("users", it.s("user_id")) }.distinctBy { it.s("id") }) { profileData(c, it) }
    }

    // By title or author, and by the filter's genres (category_id[]), authors (author[]) and years (year[]) when sent.
    get("webhook/search-book") { c ->
        val words = c.q("q").orEmpty().trim()
        fun among(key: String, value: String?) = c.query[key].isNullOrEmpty() || value in c.query[key]!!
        val rows = bookRows(c, null, c.q("available") == "true").filter {
            (it.s("book_title").orEmpty().contains(words, true) || it.s("book_author").orEmpty().contains(words, true)) &&
                among("category_id[]", it.s("category_id")) && among("author[]", it.s("book_author")) && among("year[]", it.s("publish_date")?.take(4))
        }
        page(c, rows) { bookData(c, it) }
    }


    get("webhook/epustaka-list") { c ->
        val words = c.q("q").orEmpty()
        page(c, c.store.find("epustakas") { it.s("epustaka_name").orEmpty().contains(words, true) }) { epustakaData(c, it) }
    }

    get("webhook/epustaka-detail") { c ->
        val e = c.store.byId("epustakas", c.q("epustaka_id")) ?: return@get fail(404, "404")
        single(epustakaData(c, e))
    }

    // Members (status 1) or join requests (status 0) of an e-library, by name.
    get("webhook/epustaka-member-list") { c ->
        val words = c.q("q").orEmpty()
        val rows = c.store.find("memberships") { it.s("epustaka_id") == c.q("epustaka_id") && it.int("status_membership") == c.qInt("status", 1) }
            .mapNotNull { m -> c.store.byId("users", m.s("user_id"))?.let { m to it } }
            .filter { it.second.s("name").orEmpty().contains(words, true) }
        page(c, rows.map { it.first }) { m ->
            val u = c.store.byId("users", m.s("user_id"))!!
            obj(
                "id" to u.s("id"), "membership_id" to m.s("id"), "name" to u.s("name"), "avatar_url" to c.url(u.s("avatar_url")),
                "role_code" to u.int("role_code"), "grade_name" to c.store.byId("grades", u.s("grade_id"))?.s("grade_name"),
                "school_name" to c.store.byId("schools", u.s("school_id"))?.s("school_name")
            )
        }
    }

    // {"membership_id", "status"}: an e-library's admin answers a join request (status 1 accepts it).
    patch("webhook/epustaka-member-join-verification") { c ->
        val m = c.store.byId("memberships", c.json.s("membership_id")) ?: return@patch fail(404, "Permintaan tidak ditemukan")
        c.store.update(m) { it.addProperty("status_membership", c.json.int("status")) }
        reply(obj("meta" to obj("message" to "Permintaan bergabung diterima")))
    }

    // Users who are not members of an e-library, other than the one asking (user_id), by name.
    get("webhook/epustaka-nonmember-list") { c ->
        val members = c.store.find("memberships") { it.s("epustaka_id") == c.q("epustaka_id") && it.int("status_membership") == 1 }
            .map { it.s("user_id") }.toSet()
        val rows = c.store.find("users") {
            it.s("id") !in members && it.s("id") != c.q("user_id") && it.s("name").orEmpty().contains(c.q("q").orEmpty(), true)
        }.sortedBy { it.s("name") }
        page(c, rows) { profileData(c, it).apply { addProperty("is_member", false) } }
    }

    get("webhook/news-list") { c ->
        val words = c.q("q").orEmpty()
        val rows = newestFirst(c.store.find("news") {
            // A news row without news_status is a published one (status 1).
            val row = it.deepCopy().apply { if (!has("news_status")) addProperty("news_status", 1) }
            (c.q("epustaka_id").isNullOrEmpty() || it.s("epustaka_id") == c.q("epustaka_id")) &&
                jsonFilter(row, c.q("filter")) && it.s("title").orEmpty().contains(words, true)
        })
        page(c, rows) { newsData(c, it) }
    }

    get("webhook/news-detail") { c ->
        val n = c.store.byId("news", c.q("news_id")) ?: return@get fail(404, "404")
        single(newsData(c, n))
    }



    // {"book_id", "total_page", "last_page", "platform_info", "epub_read_locator"?}: where the bearer is in a book.
    post("webhook/book-reading-progress") { c ->
        val me = c.me().s("id")
        val row = c.store.first("book_reading_progress") { it.s("book_id") == c.json.s("book_id") && it.s("user_id") == me }
            ?: c.store.insert("book_reading_progress", obj("book_id" to c.json.s("book_id"), "user_id" to me))
        c.store.update(row) { r ->
            listOf("total_page", "last_page", "platform_info", "epub_read_locator").forEach { r.add(it, c.json.get(it) ?: tree(null)) }
        }
        single(obj("message" to "Progres baca tersimpan"))
    }

    post("webhook/sync-bookmark") { c -> syncRows(c, "bookmarks") }

    post("webhook/sync-highlight") { c -> syncRows(c, "book_highlights") }

    graph("DeleteBookmarks") { c, vars -> obj("deleteBookmarksByFilter" to deleteWhere(c, "bookmarks", vars)) }

    graph("DeleteHighlight") { c, vars -> obj("deleteBookHighlightsByFilter" to deleteWhere(c, "book_highlights", vars)) }

    // The durations that whereDelete selects are replaced by those of input.
    graph("BookReadingDurations") { c, vars ->
        val deleted = deleteWhere(c, "book_reading_durations", obj("where" to vars.get("whereDelete")))
        val created = vars.getAsJsonArray("input")?.map { c.store.insert("book_reading_durations", it.asJsonObject.deepCopy()) }.orEmpty()
        obj("deleteBookReadingDurationsByFilter" to deleted,
            "createBookReadingDurations" to created.map { typed("BookReadingDurations", it, "book_id", "duration", "id", "page") })
    }

    // Categories of the books that an active public e-library holds, by name.
    graph("CategoriesMccp") { c, vars ->
        val open = c.store.find("epustakas") { it.int("epustaka_isactive") == 1 && !it.bool("epustaka_isprivate") }.map { it.s("id") }.toSet()
        val held = c.store.find("epustaka_books") { it.s("epustaka_id") in open }.mapNotNull { c.store.byId("books", it.s("book_id"))?.s("category_id") }.toSet()
        val rows = c.store.find("categories") { it.s("id") in held }.sortedBy { it.s("category_name") }
        obj("allCategoriesMccpList" to listResult("CategoriesMccpListResult", rows, vars) { typed("CategoriesMccp", it, "id", "category_name") })
    }

    graph("getBookReadingProgress") { c, vars ->
        val rows = c.store.find("book_reading_progress") { matches(it, vars.objOrNull("where")) }
        obj("allBookReadingProgressList" to obj("__typename" to "BookReadingProgressListResult", "data" to rows.map { p ->
            val book = c.store.byId("books", p.s("book_id"))
            typed("BookReadingProgress", p, "id", "book_id", "user_id", "total_page", "last_page", "platform_info", "epub_read_locator").apply {
                add("book_id_data", obj("__typename" to "CatalogsMccp", "catalog_title" to book?.s("book_title"), "catalog_file_ext" to book?.s("file_ext")))
            }
        }))
    }

    graph("getBookReadingDurations") { c, vars ->
        val rows = c.store.find("book_reading_durations") { matches(it, vars.objOrNull("where")) }
        obj("allBookReadingDurationsList" to listResult("BookReadingDurationsListResult", rows, vars) {
            typed("BookReadingDurations", it, "book_id", "duration", "user_id", "page")
        }.apply { remove("count") })
    }

    graph("getEpustakaStatusByUser") { c, vars ->
        val rows = c.store.find("epustakas") { matches(it, vars.objOrNull("filterEpustaka")) }
        obj("allEpustakaMccpList" to obj("__typename" to "EpustakaMccpListResult", "data" to rows.map { e ->
            val members = c.store.find("memberships") { it.s("epustaka_id") == e.s("id") && matches(it, vars.objOrNull("filterMember")) }
            obj(
                "__typename" to "EpustakaMccp", "id" to e.s("id"), "epustaka_isprivate" to if (e.bool("epustaka_isprivate")) 1 else 0,
                "memberships_mccp_epustaka_id_list" to obj("__typename" to "MembershipsMccpListResult",
                    "data" to members.map { typed("MembershipsMccp", it, "id", "status_membership") })
            )
        }))
    }
}
