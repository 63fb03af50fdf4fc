package backend

// Stand-in for the backend's shelf, donation and training endpoints (webhook/* plain answers,
// tables/school_class_registrations JSON:API): the user's loans, queues, reviews and access
// history; the donation box (order boxes and their details), payment methods, the
// transaction that hands out an invoice, its status and proof of payment, and the books donated;
// trainings and their registrations. Payment is never settled here: a created transaction waits
// for payment (status 1), then for verification (2) once a proof comes, until something else sets it.
// Part of the backend stand-in (BackendServer).

import com.google.gson.JsonObject
import java.time.Instant

/** A stored time as the app's remainingTime and parseDate read it ("...T08:00:00.000Z"). */
private fun millis(time: String?) = time?.let { Instant.parse(it).toString().replace(Regex("(:\\d\\d)Z$"), "$1.000Z") }

/** [text] contains the search [q] (the app sends it raw or URL-encoded), or there is no search. */
private fun hit(text: String?, q: String?) = q.isNullOrBlank() ||
    text.orEmpty().contains(java.net.URLDecoder.decode(q, "UTF-8").trim('%'), ignoreCase = true)

/** A book as BookModel reads it, with [extra] fields of the shelf row laid over it. */
private fun bookRow(c: Call, book: JsonObject?, extra: JsonObject = JsonObject()) = obj(
    "id" to book?.s("id"), "book_id" to book?.s("id"), "book_title" to book?.s("book_title"),
    "book_author" to book?.s("book_author"), "cover_url" to c.url(book?.s("cover_url")),
    "url_file" to book?.s("url_file"), "file_ext" to book?.s("file_ext"), "using_drm" to book?.bool("using_drm"),
    "price" to book?.int("price"), "share_url" to "${c.baseUrl}book/${book?.s("id")}"
).apply { extra.entrySet().forEach { (k, v) -> add(k, v) } }

/** The order box's payment status as the app reads it: 0 in the box, 1 waiting for payment, 3 paid, 4 failed, 5 cancelled. */
private fun paymentStatus(box: JsonObject): Int = when (val s = box.s("payment_status")) {
    null, "BOX" -> 0
    "PENDING" -> 1
    "PAID" -> 3
    "FAILED" -> 4
    "CANCELED", "EXPIRED" -> 5
    else -> s.toIntOrNull() ?: 0
}

/** How long an order waits for its payment. */
private const val PAYMENT_HOURS = 24

private fun boxDetails(c: Call, boxId: String?) = c.store.find("order_box_details") { it.s("order_box_id") == boxId }

private fun boxDetailRow(c: Call, d: JsonObject): JsonObject {
    val book = c.store.byId("books", d.s("order_type_id"))
    return obj(
        "id" to d.s("id"), "order_type" to d.s("order_type"), "number_of_copy" to d.int("number_of_copy"),
        "price" to d.int("price"), "discount_amount" to d.int("discount_amount"), "discount_percentage" to d.int("discount_percentage"),
        "epustaka" to c.store.byId("epustakas", d.s("epustaka_id"))?.let { epustakaData(c, it) },
        "order_object" to obj(
            "id" to book?.s("id"), "book_title" to book?.s("book_title"), "cover_url" to c.url(book?.s("cover_url")),
            "author" to book?.s("book_author"), "price" to book?.int("price"), "type" to d.s("order_type")
        )
    )
}

/** A time of day as parseDate's form 7 reads it ("13:00" is sent as "13:00:00.000"). */
private fun clock(t: String?) = t?.let { if (it.length == 5) "$it:00.000" else it }

/** A stored time of day (WIB, +07:00) in UTC ("13:00" is sent as "06:00:00.000Z"), as a ticket row reads it after its date (parseDate form 1). */
private fun utcClock(t: String?) = t?.let { java.time.LocalTime.parse(it).minusHours(7).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss.SSS'Z'")) }

private fun trainingRow(c: Call, t: JsonObject) = obj(
    "id" to t.s("id"), "grade" to t.s("grade"), "subject" to t.s("subject"), "banner_url" to c.url(t.s("banner_url")),
    "price" to t.int("price"), "schedule_date" to t.s("schedule_date"), "start_time" to utcClock(t.s("start_time")),
    "end_time" to utcClock(t.s("end_time")), "status" to if (t.s("status") == "OPEN") 1 else 0
)

fun Routes.shelfRoutes() {
    // The bearer's loans not yet returned; a row's id is the loan's, reading_progress the bearer's stored one.
    get("webhook/book-borrow-shelf") { c ->
        val rows = newestFirst(c.store.find("loans") { it.s("user_id") == c.me().s("id") && it.s("returned_at") == null }
            .map { it.deepCopy().apply { addProperty("created_at", s("borrow_start_date")) } })
            .mapNotNull { loan -> c.store.byId("books", loan.s("book_id"))?.let { loan to it } }
            .filter { (_, book) -> hit(book.s("book_title"), c.q("q")) }
        page(c, rows.map { it.first }) { loan ->
            bookRow(c, c.store.byId("books", loan.s("book_id")), obj(
                "id" to loan.s("id"), "epustaka_id" to loan.s("epustaka_id"), "borrow_key" to loan.s("borrow_key"),
                "borrow_date" to millis(loan.s("borrow_start_date")), "borrow_end_date" to millis(loan.s("borrow_end_date")),
                "reading_progress" to c.store.first("book_reading_progress") { it.s("book_id") == loan.s("book_id") && it.s("user_id") == loan.s("user_id") }
                    ?.let { obj("last_page" to it.get("last_page"), "total_page" to it.get("total_page")) }
            ))
        }
    }

    // {"borrow_book_id"}: the loan ends and its copy is free again.
    put("webhook/book-return") { c ->
        val loan = c.store.byId("loans", c.json.s("borrow_book_id"))?.takeIf { it.s("user_id") == c.me().s("id") }
        if (loan == null || loan.s("returned_at") != null) return@put single(obj("error" to "Pinjaman tidak ditemukan"))
        c.store.update(loan) { it.addProperty("returned_at", now()) }
        c.store.first("epustaka_books") { it.s("epustaka_id") == loan.s("epustaka_id") && it.s("book_id") == loan.s("book_id") }
            ?.let { copy -> c.store.update(copy) { it.addProperty("available_qty", it.int("available_qty") + 1) } }
        single(obj("message" to "Buku berhasil dikembalikan"))
    }

    // The bearer's queues; a row's id is the queue's, queue_count how many wait for the book.
    get("webhook/book-queue-shelf") { c ->
        val rows = newestFirst(c.store.find("queues") { it.s("user_id") == c.me().s("id") })
            .filter { hit(c.store.byId("books", it.s("book_id"))?.s("book_title"), c.q("q")) }
        page(c, rows) { q ->
            bookRow(c, c.store.byId("books", q.s("book_id")), obj(
                "id" to q.s("id"), "epustaka_id" to q.s("epustaka_id"),
                "queue_count" to c.store.find("queues") { it.s("book_id") == q.s("book_id") }.size
            ))
        }
    }

    delete("webhook/book-queue") { c ->
        val queue = c.store.byId("queues", c.q("queue_id"))?.takeIf { it.s("user_id") == c.me().s("id") }
            ?: return@delete fail(404, "Antrean tidak ditemukan")
        c.store.delete("queues", queue)
        single(null, "Berhasil keluar dari antrean")
    }

    // The books the bearer has borrowed, each with the bearer's rating of it if any.
    get("webhook/book-review-shelf") { c ->
        val me = c.me().s("id")
        val books = c.store.find("loans") { it.s("user_id") == me }.mapNotNull { it.s("book_id") }.distinct()
            .mapNotNull { c.store.byId("books", it) }
        page(c, books) { book ->
            val rating = c.store.first("book_ratings") { it.s("book_id") == book.s("id") && it.s("user_id") == me }
            bookRow(c, book, obj(
                "has_rating" to (rating != null), "rating_id" to rating?.s("id"), "rating_level" to (rating?.int("rating_level") ?: 0),
                "rating_comment" to rating?.s("rating_comment")
            ))
        }
    }

    // The access history of a user (by default the bearer), newest first, one kind of content each.
    fun history(c: Call, type: String) = newestFirst(c.store.find("epustaka_collection_access_histories") {
        it.s("user_id") == (c.q("user_id")?.takeIf { u -> u.isNotEmpty() } ?: c.me().s("id")) && it.s("collection_type") == type
    })

    // One of the bearer's own history rows leaves the history.
    delete("tables/epustaka_collection_access_histories/{id}") { c ->
        val row = c.store.byId("epustaka_collection_access_histories", c.params[0])?.takeIf { it.s("user_id") == c.me().s("id") }
            ?: return@delete fail(404, "Riwayat tidak ditemukan")
        c.store.delete("epustaka_collection_access_histories", row)
        reply(obj("meta" to obj("message" to "Riwayat dihapus")))
    }

    get("webhook/book-history-shelf") { c ->
        val rows = history(c, "book").filter { hit(c.store.byId("books", it.s("collection_id"))?.s("book_title"), c.q("q")) }
        page(c, rows) { h ->
            bookRow(c, c.store.byId("books", h.s("collection_id")), obj(
                "id" to h.s("id"), "book_id" to h.s("collection_id"), "epustaka_id" to h.s("epustaka_id"),
                "borrow_date" to millis(h.s("created_at"))
            ))
        }
    }

    get("webhook/multimedia-history-list") { c ->
        val rows = history(c, c.q("type") ?: "audio").filter { hit(c.store.byId("media", it.s("collection_id"))?.s("media_title"), c.q("q")) }
        page(c, rows) { h ->
            val m = c.store.byId("media", h.s("collection_id"))
            obj(
                "id" to h.s("id"), "collection_id" to m?.s("id"), "epustaka_id" to h.s("epustaka_id"),
                "media_title" to m?.s("media_title"),
                "media_thumbnail_url" to c.url(m?.s("media_thumbnail_url")), "media_file_url" to c.url(m?.s("media_file_url")),
                "media_duration" to m?.int("media_duration"), "media_extension" to m?.s("media_extension"),
                "media_current_progress_play" to h.int("progress"), "created_at" to millis(h.s("created_at"))
            )
        }
    }

    get("webhook/news-history-list") { c ->
        val rows = history(c, "news").filter { hit(c.store.byId("news", it.s("collection_id"))?.s("title"), c.q("q")) }
        page(c, rows) { h ->
            val n = c.store.byId("news", h.s("collection_id"))
            obj(
                "id" to h.s("id"), "collection_id" to n?.s("id"), "news_title" to n?.s("title"),
                "news_author" to c.store.byId("users", n?.s("author_id"))?.s("name"), "news_thumbnail_url" to c.url(n?.s("image_url")),
                "epustaka_id" to n?.s("epustaka_id"), "created_at" to millis(h.s("created_at"))
            )
        }
    }

    // The books a user (by default the bearer) donated: one row per book and e-library of the user's
    // paid donation boxes, newest first, with the copies given, those not lent out and the queue.
    get("webhook/self-donation-list") { c ->
        val user = c.q("user_id")?.takeIf { it.isNotEmpty() } ?: c.me().s("id")
        val paid = newestFirst(c.store.find("order_boxes") { it.s("user_id") == user && it.s("category").equals("DONATION", true) && paymentStatus(it) == 3 })
        val given = paid.flatMap { boxDetails(c, it.s("id")) }.filter { it.s("order_type") == "BOOK" }
            .groupBy { it.s("order_type_id") to it.s("epustaka_id") }
        val rows = given.mapNotNull { (key, details) ->
            val (bookId, epustakaId) = key
            val book = c.store.byId("books", bookId)?.takeIf { jsonFilter(catalogRow(it), c.q("filter")) }
                ?: return@mapNotNull null
            val copies = details.sumOf { it.int("number_of_copy") }
            val lent = c.store.find("loans") { it.s("book_id") == bookId && it.s("epustaka_id") == epustakaId && it.s("returned_at") == null }.size
            bookRow(c, book, obj(
                "author_name" to book.s("book_author"), "epustaka_id" to epustakaId,
                "epustaka" to c.store.byId("epustakas", epustakaId)?.let { epustakaData(c, it) },
                "all_qty" to copies, "total_qty" to copies, "available_qty" to (copies - lent).coerceAtLeast(0),
                "queue_count" to c.store.find("queues") { it.s("book_id") == bookId && it.s("epustaka_id") == epustakaId }.size
            ))
        }
        page(c, rows) { it }
    }

    // The bearer's order boxes of a category: "ongoing" ones are in the box or not yet settled (0-2).
    get("webhook/order-box-list") { c ->
        val ongoing = c.q("status") != "completed"
        val rows = newestFirst(c.store.find("order_boxes") {
            it.s("user_id") == c.me().s("id") && it.s("category").equals(c.q("category") ?: "DONATION", true) &&
                (paymentStatus(it) <= 2) == ongoing
        })
        page(c, rows) { box ->
            val details = boxDetails(c, box.s("id"))
            obj(
                "id" to box.s("id"), "buyer_type" to (box.s("buyer_type") ?: "PERSONAL"), "category" to box.s("category"),
                "created_at" to millis(box.s("created_at")), "payment_status" to paymentStatus(box),
                "transaction_code" to box.s("transaction_code"), "item_count" to details.size,
                "total_copy" to details.sumOf { it.int("number_of_copy") },
                "amount" to details.sumOf { it.int("price") * it.int("number_of_copy") },
                "discount_amount" to details.sumOf { it.int("discount_amount") },
                "service_fee_amount" to box.int("service_fee_amount"), "tax_amount" to box.int("tax_amount")
            )
        }
    }

    get("webhook/order-box-detail") { c ->
        val box = c.store.byId("order_boxes", c.q("order_box_id"))?.takeIf { it.s("user_id") == c.me().s("id") }
            ?: return@get fail(404, "Kotak donasi tidak ditemukan")
        page(c, boxDetails(c, box.s("id"))) { boxDetailRow(c, it) }
    }

    delete("tables/order_box_details/{id}") { c ->
        val detail = c.store.byId("order_box_details", c.params[0])
            ?.takeIf { c.store.byId("order_boxes", it.s("order_box_id"))?.s("user_id") == c.me().s("id") }
            ?: return@delete fail(404, "Isi kotak donasi tidak ditemukan")
        c.store.delete("order_box_details", detail)
        single(null)
    }

    // Books that can be donated: those with a price, sorted by the sort parameter's field.
    get("webhook/donation-book-list") { c ->
        val sort = c.q("sort").orEmpty()
        val field = sort.removePrefix("-").substringAfterLast('.').ifEmpty { "book_title" }
        val rows = c.store.find("books") { it.int("price") > 0 && hit(it.s("book_title"), c.q("q")) }
            .sortedBy { it.s(field) ?: "" }.let { if (sort.startsWith("-")) it.reversed() else it }
        page(c, rows) { bookRow(c, it) }
    }

    get("webhook/has-epustaka") { c ->
        single(obj("has_epustaka" to c.store.rows("epustakas").any { it.s("created_by") == c.me().s("id") }))
    }

    // E-libraries that take donations (every active one), filtered by name.
    get("webhook/donation-epustaka-list") { c ->
        page(c, c.store.find("epustakas") { it.int("epustaka_isactive") == 1 && jsonFilter(it, c.q("filter")?.ifEmpty { null }) }) {
            epustakaData(c, it)
        }
    }

    // {order_type, order_type_id, number_of_copy, epustaka_id, category, buyer_type}: the item
    // goes into the bearer's open box of that category, which is made when there is none. When the
    // box already holds that book for that e-library, its copies are set (the edit sends the same body).
    post("webhook/add-order-box") { c ->
        val book = c.store.byId("books", c.json.s("order_type_id")) ?: return@post fail(404, "Buku tidak ditemukan")
        if (book.int("price") <= 0) return@post fail(500, "Buku tidak dapat didonasikan")
        if (c.store.byId("epustakas", c.json.s("epustaka_id")) == null) return@post fail(400, "ePustaka tujuan belum dipilih")
        if (c.json.int("number_of_copy") <= 0) return@post fail(400, "Jumlah salinan wajib diisi")
        val category = c.json.s("category") ?: "DONATION"
        val box = c.store.first("order_boxes") { it.s("user_id") == c.me().s("id") && it.s("category").equals(category, true) && paymentStatus(it) == 0 }
            ?: c.store.insert("order_boxes", obj(
                "user_id" to c.me().s("id"), "category" to category, "buyer_type" to c.json.s("buyer_type"),
                "transaction_code" to null, "payment_status" to 0, "payment_type" to null
            ))
        val held = boxDetails(c, box.s("id")).firstOrNull { it.s("order_type_id") == book.s("id") && it.s("epustaka_id") == c.json.s("epustaka_id") }
        if (held != null) c.store.update(held) { it.addProperty("number_of_copy", c.json.int("number_of_copy")) }
        else c.store.insert("order_box_details", obj(
            "order_box_id" to box.s("id"), "order_type" to c.json.s("order_type"), "order_type_id" to book.s("id"),
            "epustaka_id" to c.json.s("epustaka_id"), "number_of_copy" to c.json.int("number_of_copy"),
            "price" to book.int("price"), "discount_amount" to 0, "discount_percentage" to 0
        ))
        single(obj("message" to "Buku masuk ke kotak donasi", "order_box_id" to box.s("id")))
    }

    get("webhook/payment-method-list") { c ->
        fun group(name: String) = c.store.find("payment_methods") { it.s("group") == name }.map { m ->
            obj(
                "display_name" to m.s("display_name"), "icon_url" to c.url(m.s("icon_url")), "payment_type" to m.s("payment_type"),
                "tax_percentage" to m.int("tax_percentage"),
                "admin_fee" to obj("currency" to "IDR", "val_currency" to m.int("admin_fee"), "val_percentage" to (m.get("admin_fee_percentage")?.asDouble ?: 0.0))
            )
        }
        single(obj("bank_transfers" to group("bank_transfers"), "ewallets" to group("ewallets")))
    }

    // The payment of one of the bearer's boxes, as its invoice page shows it.
    get("webhook/invoice-status") { c ->
        val box = c.store.byId("order_boxes", c.q("order_box_id"))?.takeIf { it.s("user_id") == c.me().s("id") }
            ?: return@get fail(404, "Transaksi tidak ditemukan")
        val details = boxDetails(c, box.s("id"))
        val method = c.store.first("payment_methods") { it.s("payment_type") == box.s("payment_type") }
        single(obj(
            "transaction_id" to box.s("id"), "transaction_code" to box.s("transaction_code").orEmpty(),
            "amount" to details.sumOf { it.int("price") * it.int("number_of_copy") },
            "discount_amount" to details.sumOf { it.int("discount_amount") },
            "service_fee_amount" to box.int("service_fee_amount"), "tax_amount" to box.int("tax_amount"),
            "payment_status" to paymentStatus(box), "payment_type" to box.s("payment_type").orEmpty(),
            "payment_duration" to PAYMENT_HOURS, "display_name" to method?.s("display_name").orEmpty(),
            "icon_url" to c.url(method?.s("icon_url")).orEmpty(), "invoice_url" to "${c.baseUrl}invoices/${box.s("id")}",
            // An order with no payment window stored is over at once.
            "created_at" to millis(box.s("created_at")), "expired_at" to millis(box.s("expired_at") ?: box.s("created_at"))
        ))
    }

    // {transaction_id, proof_of_payment_url}: the proof of a transfer for an order waiting for
    // payment, which then waits for verification (2).
    patch("webhook/proof-of-payment") { c ->
        val box = c.store.byId("order_boxes", c.json.s("transaction_id"))?.takeIf { it.s("user_id") == c.me().s("id") && paymentStatus(it) == 1 }
            ?: return@patch fail(404, "Transaksi tidak ditemukan")
        val url = c.json.s("proof_of_payment_url")?.takeIf { it.isNotBlank() } ?: return@patch fail(400, "Bukti pembayaran kosong")
        c.store.update(box) {
            it.addProperty("payment_status", 2)
            it.addProperty("proof_of_payment_url", url)
        }
        single(obj("message" to "Bukti pembayaran terkirim"))
    }

    // {category, payment_type}: the bearer's open box becomes an order waiting for payment for
    // PAYMENT_HOURS, with an invoice on this server; nothing here ever marks it paid.
    post("webhook/create-transaction") { c ->
        val category = c.json.s("category") ?: "DONATION"
        val method = c.store.first("payment_methods") { it.s("payment_type") == c.json.s("payment_type") }
            ?: return@post fail(400, "Metode pembayaran tidak dikenal")
        val box = c.store.first("order_boxes") { it.s("user_id") == c.me().s("id") && it.s("category").equals(category, true) && paymentStatus(it) == 0 }
            ?: return@post fail(404, "Kotak donasi kosong")
        val details = boxDetails(c, box.s("id")).ifEmpty { return@post fail(404, "Kotak donasi kosong") }
        val amount = details.sumOf { (it.int("price") - it.int("discount_amount")) * it.int("number_of_copy") }
        val fee = if (method.int("admin_fee") > 0) method.int("admin_fee")
            else (amount * (method.get("admin_fee_percentage")?.asDouble ?: 0.0) / 100).toInt()
        val tax = fee * method.int("tax_percentage") / 100
        c.store.update(box) {
            it.addProperty("payment_status", 1)
            it.addProperty("payment_type", method.s("payment_type"))
            it.addProperty("transaction_code", "TRX-" + box.s("id")!!.take(8).uppercase())
            it.addProperty("service_fee_amount", fee)
            it.addProperty("tax_amount", tax)
            it.addProperty("expired_at", Instant.parse(now()).plusSeconds(PAYMENT_HOURS * 3600L).toString())
        }
        single(obj("invoice_url" to "${c.baseUrl}invoices/${box.s("id")}", "amount" to amount + fee + tax))
    }

    get("webhook/training-list") { c ->
        page(c, c.store.rows("trainings").sortedBy { it.s("schedule_date") }) { trainingRow(c, it) }
    }

    // The trainings the bearer registered for.
    get("webhook/training-ticket-list") { c ->
        val mine = c.store.find("school_class_registrations") { it.s("user_id") == c.me().s("id") }
        page(c, mine.mapNotNull { c.store.byId("trainings", it.s("school_grade_id")) }) { trainingRow(c, it) }
    }

    get("webhook/training-detail") { c ->
        val t = c.store.byId("trainings", c.q("grade_id")) ?: return@get fail(404, "Pelatihan tidak ditemukan")
        single(obj(
            "id" to t.s("id"), "grade" to t.s("grade"), "banner_url" to c.url(t.s("banner_url")), "price" to t.int("price"),
            "number_of_meeting" to t.int("number_of_meeting"),
            "schedules" to c.store.find("training_schedules") { it.s("training_id") == t.s("id") }.map { s ->
                obj(
                    "id" to s.s("id"), "subject" to s.s("subject"), "schedule_date" to s.s("schedule_date"),
                    "start_time" to clock(s.s("start_time")), "end_time" to clock(s.s("end_time")), "notes" to s.s("notes"),
                    "teacher" to c.store.byId("users", s.s("teacher_id"))?.s("name")
                )
            }
        ))
    }

    // {"data":{"attributes":{school_grade_id, user_id}}}: a free training takes the user once.
    post("tables/school_class_registrations") { c ->
        val a = c.json.objOrNull("data")?.objOrNull("attributes") ?: return@post fail(400, "Data pendaftaran kosong")
        val training = c.store.byId("trainings", a.s("school_grade_id")) ?: return@post fail(404, "Pelatihan tidak ditemukan")
        if (training.int("price") > 0) return@post fail(400, "Pelatihan berbayar")
        if (c.store.first("school_class_registrations") { it.s("school_grade_id") == training.s("id") && it.s("user_id") == c.me().s("id") } != null)
            return@post fail(500, "Sudah terdaftar")
        val row = c.store.insert("school_class_registrations", obj("school_grade_id" to training.s("id"), "user_id" to c.me().s("id")))
        reply(obj("data" to obj("id" to row.s("id"), "type" to "school_class_registrations",
            "attributes" to obj("school_grade_id" to row.s("school_grade_id"), "user_id" to row.s("user_id")))), 201)
    }

    // A training's meeting (a training_schedules row) as the ticket shows it, with its registered count.
    get("webhook/schedule-detail-student") { c ->
        val s = c.store.byId("training_schedules", c.q("subject_schedule_id")) ?: return@get fail(404, "Jadwal tidak ditemukan")
        val t = c.store.byId("trainings", s.s("training_id"))!!
        val teacher = c.store.byId("users", s.s("teacher_id"))
        single(obj(
            "id" to s.s("id"), "teacher" to obj("id" to teacher?.s("id"), "name" to teacher?.s("name"), "avatar_url" to c.url(teacher?.s("avatar_url"))),
            "grade" to t.s("grade"), "grade_scope" to 0, "schedule_date" to s.s("schedule_date"), "start_time" to clock(s.s("start_time")),
            "end_time" to clock(s.s("end_time")), "banner_url" to c.url(t.s("banner_url")), "room" to (s.s("room") ?: "Daring"),
            "subject_id" to s.s("id"), "school_grade_subject_id" to t.s("id"), "subject" to s.s("subject"),
            "my_attendance_status" to null, "assignment" to null,
            "student_count" to c.store.find("school_class_registrations") { it.s("school_grade_id") == t.s("id") }.size,
            "online_meeting_url" to s.s("online_meeting_url"), "notes" to s.s("notes")?.ifEmpty { null }, "status" to 0,
            "attendance_status" to emptyList<Any>()
        ))
    }

    // The users registered for the meeting's training.
    get("webhook/schedule-student-list") { c ->
        val s = c.store.byId("training_schedules", c.q("subject_schedule_id")) ?: return@get fail(404, "Jadwal tidak ditemukan")
        val users = c.store.find("school_class_registrations") { it.s("school_grade_id") == s.s("training_id") }
            .mapNotNull { c.store.byId("users", it.s("user_id")) }
        page(c, users) { u -> obj("id" to u.s("id"), "name" to u.s("name"), "nis" to u.s("nisn"), "avatar_url" to c.url(u.s("avatar_url")), "status" to 0) }
    }

    // The materials of a meeting (the app sends the meeting's id as subject_id).
    get("webhook/subject-material-list") { c ->
        page(c, c.store.find("training_materials") { it.s("schedule_id") == c.q("subject_id") }) { m ->
            obj("material_name" to m.s("material_name"), "material_size" to m.s("material_size"), "material_url" to c.url(m.s("material_url")))
        }
    }
}
