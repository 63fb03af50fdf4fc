package backend

// Stand-in for the backend's borrow agent (POST webhook/borrow on the mccpAgentUrl host): a borrow
// takes one available copy of the book in the e-library and adds a loan with a borrow key, the
// DRM book's password sealed for the borrower (see borrowKey). Part of the backend stand-in
// (BackendServer).

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The borrow key of a loan: [password] encrypted with AES-256/CBC/PKCS5 under the key
 * SHA-256("$userId$bookId$epustakaId"), as Base64 of the random 16-byte IV followed by the cipher text.
 */
fun borrowKey(password: String, userId: String?, bookId: String?, epustakaId: String?): String {
    val key = MessageDigest.getInstance("SHA-256").digest("$userId$bookId$epustakaId".toByteArray())
    val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
    return Base64.getEncoder().encodeToString(iv + cipher.doFinal(password.toByteArray()))
}

/** A loan as BookBorrowModel.Data reads it; borrow_end_date there is whether the loan has ended. */
fun loanData(c: Call, loan: JsonObject): JsonObject {
    val book = c.store.byId("books", loan.s("book_id"))
    return obj(
        "id" to loan.s("id"), "user_id" to loan.s("user_id"), "catalog_id" to loan.s("book_id"),
        "epustaka_id" to loan.s("epustaka_id"), "borrow_key" to loan.s("borrow_key"),
        // The app puts the storage address before a DRM book's path only; other books come as a full URL.
        "url_file" to if (book?.bool("using_drm") == true) book.s("url_file") else c.url(book?.s("url_file")),
        "borrow_start_date" to loan.s("borrow_start_date"),
        "borrow_end_date" to (Instant.parse(loan.s("borrow_end_date")) < Instant.now()), "has_borrow" to true,
        "epustaka" to c.store.byId("epustakas", loan.s("epustaka_id"))?.let { epustakaData(c, it) }
    )
}

/** A borrow answer: code "SUCCESS" with the loan, or another code with the message that the app shows. */
private fun borrowAnswer(code: String, message: String, data: JsonObject? = null) =
    reply(obj("code" to code, "message" to message, "data" to data))

fun Routes.borrowRoutes() {
    // {"book_id", "epustaka_id", "user_id"?, "school_id"}; the borrower is the bearer. Without an
    // e-library, the one holding the most free copies lends it.
    post("webhook/borrow") { c ->
        val userId = c.me().s("id")
        val bookId = c.json.s("book_id")
        val book = c.store.byId("books", bookId) ?: return@post borrowAnswer("NOT_FOUND", "Buku tidak ditemukan")
        val copies = c.store.find("epustaka_books") { it.s("book_id") == bookId }
        val wanted = c.json.s("epustaka_id")
        val copy = (if (wanted != null) copies.firstOrNull { it.s("epustaka_id") == wanted } else copies.maxByOrNull { it.int("available_qty") })
            ?: return@post borrowAnswer("NOT_FOUND", "Buku tidak ada di ePustaka ini")
        c.store.first("loans") { it.s("user_id") == userId && it.s("book_id") == bookId && it.s("returned_at") == null }
            ?.let { return@post borrowAnswer("SUCCESS", "Buku sudah kamu pinjam", loanData(c, it)) }
        if (copy.int("available_qty") <= 0) return@post borrowAnswer("OUT_OF_STOCK", "Stok buku habis, silakan antre")
        c.store.update(copy) { it.addProperty("available_qty", it.int("available_qty") - 1) }
        val start = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val epustakaId = copy.s("epustaka_id")
        val loan = c.store.insert(
            "loans",
            obj(
                "user_id" to userId, "book_id" to bookId, "epustaka_id" to epustakaId,
                "borrow_key" to book.s("drm_password")?.let { borrowKey(it, userId, bookId, epustakaId) },
                "borrow_start_date" to start.toString(), "borrow_end_date" to start.plus(14, ChronoUnit.DAYS).toString(),
                "returned_at" to null
            )
        )
        borrowAnswer("SUCCESS", "Buku berhasil dipinjam", loanData(c, loan))
    }
}
