package backend

// Stand-in for the backend's storage: the storage client's POST uploadobject (multipart), presigned
// uploads (services/uploadurl, then PUT to its url) and their links (services/downloadurl), and the
// download of files under files/ (uploads as stored; a book's PDF or EPUB and an audio item's WAV
// built from its stored record; a DRM book's .mdrm as drmBook builds it; images as a plain
// square); and the help, terms and privacy pages under pages/. Part of the backend stand-in
// (BackendServer).

import com.google.gson.JsonObject
import net.lingala.zip4j.io.outputstream.ZipOutputStream as EncryptedZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

private val LATIN1 = Charsets.ISO_8859_1

/** A PDF of [pages] pages, each naming the book and its page number. */
fun bookPdf(title: String, author: String, pages: Int): ByteArray {
    fun esc(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val n = pages.coerceAtLeast(1)
    val objects = mutableListOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [${(0 until n).joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count $n >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
    )
    for (i in 0 until n) {
        val text = "BT /F1 18 Tf 72 760 Td (${esc(title)}) Tj 0 -28 Td /F1 12 Tf (${esc(author)}) Tj 0 -28 Td (Halaman ${i + 1} dari $n) Tj ET"
        objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
        objects += "<< /Length ${text.toByteArray(LATIN1).size} >>\nstream\n$text\nendstream"
    }
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(LATIN1)
}

/** An EPUB 2 book with one chapter holding the book's description. */
fun bookEpub(id: String, title: String, author: String, html: String): ByteArray {
    val bytes = ByteArrayOutputStream()
    ZipOutputStream(bytes).use { zip ->
        val mimetype = "application/epub+zip".toByteArray()
        zip.putNextEntry(ZipEntry("mimetype").apply {
            method = ZipEntry.STORED; size = mimetype.size.toLong(); crc = CRC32().apply { update(mimetype) }.value
        })
        zip.write(mimetype)
        fun put(name: String, text: String) {
            zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray())
        }
        put("META-INF/container.xml", """<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
        put("OEBPS/content.opf", """<?xml version="1.0" encoding="UTF-8"?><package xmlns="http://www.idpf.org/2007/opf" version="2.0" unique-identifier="bookid"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="bookid">$id</dc:identifier><dc:title>$title</dc:title><dc:creator>$author</dc:creator><dc:language>id</dc:language></metadata><manifest><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/><item id="bab1" href="bab1.xhtml" media-type="application/xhtml+xml"/></manifest><spine toc="ncx"><itemref idref="bab1"/></spine></package>""")
        put("OEBPS/toc.ncx", """<?xml version="1.0" encoding="UTF-8"?><ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1"><head><meta name="dtb:uid" content="$id"/></head><docTitle><text>$title</text></docTitle><navMap><navPoint id="bab1" playOrder="1"><navLabel><text>Bab 1</text></navLabel><content src="bab1.xhtml"/></navPoint></navMap></ncx>""")
        put("OEBPS/bab1.xhtml", """<?xml version="1.0" encoding="UTF-8"?><html xmlns="http://www.w3.org/1999/xhtml"><head><title>$title</title></head><body><h1>$title</h1><p>$author</p>$html</body></html>""")
    }
    return bytes.toByteArray()
}

private fun hex(algorithm: String, text: String) =
    MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * A DRM PDF book as served (.mdrm): a zip encrypted (AES) with the SHA-1 hex of the book's
 * [password], holding "[name].pdf" encrypted (AES-128) with the SHA-256 hex of it as user password.
 * The password reaches the borrower only sealed in the loan's borrow key.
 */
fun drmBook(pdf: ByteArray, password: String, name: String): ByteArray {
    val protectedPdf = ByteArrayOutputStream().also { out ->
        Loader.loadPDF(pdf).use { doc ->
            val policy = StandardProtectionPolicy(UUID.randomUUID().toString(), hex("SHA-256", password), AccessPermission())
            doc.protect(policy.apply { encryptionKeyLength = 128 })
            doc.save(out)
        }
    }.toByteArray()
    val bytes = ByteArrayOutputStream()
    EncryptedZipOutputStream(bytes, hex("SHA-1", password).toCharArray()).use { zip ->
        zip.putNextEntry(ZipParameters().apply {
            fileNameInZip = "$name.pdf"; isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES
        })
        zip.write(protectedPdf)
        zip.closeEntry()
    }
    return bytes.toByteArray()
}

/** [seconds] of silence as 8 kHz 8-bit mono WAV. */
fun silentWav(seconds: Int): ByteArray {
    val samples = 8000 * seconds.coerceAtLeast(1)
    return ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + samples); put("WAVEfmt ".toByteArray())
        putInt(16); putShort(1); putShort(1); putInt(8000); putInt(8000); putShort(1); putShort(8)
        put("data".toByteArray()); putInt(samples)
        repeat(samples) { put(128.toByte()) }
    }.array()
}

/** A 96x96 square in a colour taken from the file name. */
fun placeholderPng(name: String): ByteArray {
    val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.45f, 0.75f)
    g.fillRect(0, 0, 96, 96)
    g.dispose()
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** The file part of a multipart body: its file name, content type and bytes. */
private fun filePart(c: Call): Triple<String?, String?, ByteArray>? {
    val boundary = c.exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        ?.takeIf { it.isNotEmpty() } ?: return null
    return String(c.body, LATIN1).split("--$boundary").mapNotNull { part ->
        val split = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val headers = part.substring(0, split)
        if (!headers.contains("filename=") && !headers.contains("name=\"file\"")) return@mapNotNull null
        Triple(
            Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1),
            Regex("Content-Type:\\s*(\\S+)", RegexOption.IGNORE_CASE).find(headers)?.groupValues?.get(1),
            part.substring(split + 4).removeSuffix("\r\n").toByteArray(LATIN1)
        )
    }.firstOrNull()
}

/** Where an object of [bucket] at [path] (a name or a folder path) is kept, under files/. */
private fun objectPath(bucket: String?, vararg path: String?) = (listOf("files", bucket) + path)
    .flatMap { it.orEmpty().split('/') }.filter { it.isNotEmpty() && it != ".." }.joinToString("/")

/** An object's link as services/uploadurl and downloadurl hand it out (JSON:API); the links don't expire here. */
private fun objectUrl(c: Call, row: JsonObject, type: String) =
    reply(obj("data" to obj("id" to row.s("id"), "type" to type, "attributes" to obj("url" to c.url(row.s("path")), "expireAt" to null))))

fun Routes.fileRoutes() {
    // Upload: ?bucketName&storagePath&fileName with a multipart part "file".
    post("uploadobject", auth = false) { c ->
        val (partName, type, bytes) = filePart(c) ?: return@post reply(obj("errorMessage" to "Berkas tidak ada"), 400)
        val name = c.q("fileName")?.takeIf { it.isNotEmpty() } ?: partName ?: "berkas"
        val path = objectPath(c.q("bucketName"), c.q("storagePath"), name)
        c.store.putFile(path, bytes)
        val row = c.store.insert(
            "objects",
            obj("bucket" to c.q("bucketName"), "path" to path, "name" to name, "content_type" to type, "size" to bytes.size)
        )
        reply(obj("objId" to row.s("id"), "objName" to name, "urlPath" to c.url(path), "errorMessage" to null))
    }

    // A presigned upload: ?filename (a path in the bucket) &bucket. The object is recorded with no
    // bytes; they come by PUT to the returned url.
    get("services/uploadurl") { c ->
        val path = objectPath(c.q("bucket"), c.q("filename"))
        if (c.store.file(path) != null) return@get fail(409, "Berkas sudah ada")
        val row = c.store.insert("objects", obj("bucket" to c.q("bucket"), "path" to path, "name" to path.substringAfterLast('/'), "content_type" to null, "size" to 0))
        objectUrl(c, row, "upload_urls")
    }

    // The upload to a presigned url: only to an object that services/uploadurl recorded and that has no bytes yet.
    put("files/**", auth = false) { c ->
        val path = "files/" + c.params[0]
        val row = c.store.first("objects") { it.s("path") == path && it.int("size") == 0 }?.takeIf { c.store.file(path) == null }
            ?: return@put fail(403, "Tautan unggah tidak berlaku")
        c.store.putFile(path, c.body)
        c.store.update(row) {
            it.addProperty("content_type", c.exchange.requestHeaders.getFirst("Content-Type"))
            it.addProperty("size", c.body.size)
        }
        Reply(204, ByteArray(0))
    }

    // A link to an uploaded object: ?fileId (the object's id) &bucket &signed.
    get("services/downloadurl") { c ->
        val row = c.store.byId("objects", c.q("fileId"))?.takeIf { it.s("bucket") == c.q("bucket") && c.store.file(it.s("path")!!) != null }
            ?: return@get fail(404, "Berkas tidak ditemukan")
        objectUrl(c, row, "download_urls")
    }

    // The help, terms and privacy pages (AppConfig's HOWTO, TERM_OF_CONDITION, TERM_OF_PRIVACY_POLICY)
    // as plain HTML from their stored rows.
    get("pages/{name}", auth = false) { c ->
        val page = c.store.byId("pages", c.params[0]) ?: return@get fail(404, "Halaman tidak ditemukan")
        val title = page.s("title")
        Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>${page.s("content")}</body></html>".toByteArray(), "text/html; charset=utf-8")
    }

    get("files/**", auth = false) { c ->
        val path = "files/" + c.params[0]
        val book: JsonObject? = c.store.first("books") { it.s("url_file") == path }
        val media: JsonObject? = c.store.first("media") { it.s("media_file_url") == path }
        val stored = c.store.file(path)
        when {
            stored != null -> Reply(200, stored, c.store.first("objects") { it.s("path") == path }?.s("content_type") ?: "application/octet-stream")
            // Only DRM PDF books are seeded; a DRM EPUB is not served.
            book != null && book.bool("using_drm") && book.s("file_ext") == "pdf" -> Reply(
                200,
                drmBook(
                    bookPdf(book.s("book_title")!!, book.s("book_author").orEmpty(), book.int("book_page")),
                    book.s("drm_password")!!, path.substringAfterLast('/').substringBefore('.')
                ),
                "application/octet-stream"
            )
            book != null && book.bool("using_drm") -> fail(404, "Berkas DRM EPUB tidak tersedia")
            book != null && path.endsWith(".pdf") ->
                Reply(200, bookPdf(book.s("book_title")!!, book.s("book_author").orEmpty(), book.int("book_page")), "application/pdf")
            book != null && path.endsWith(".epub") -> Reply(
                200,
                bookEpub(book.s("id")!!, book.s("book_title")!!, book.s("book_author").orEmpty(), book.s("book_description").orEmpty()),
                "application/epub+zip"
            )
            media != null && path.endsWith(".wav") -> Reply(200, silentWav(media.int("media_duration")), "audio/wav")
            path.startsWith("files/images/") && path.endsWith(".png") -> Reply(200, placeholderPng(path), "image/png")
            else -> fail(404, "Berkas tidak ditemukan")
        }
    }
}
