package com.zalvivio.ilibrarycore

import android.util.Base64
import com.zalvivio.core.app.MocoApp
import com.zalvivio.ilibrarycore.utils.AESCrypt
import com.zalvivio.ilibrarycore.utils.ContentAccess
import mam.reader.ilibrary.DeviceHost
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class ContentAccessTest {

    /** The borrow key the backend hands out: the book password sealed for this user, book and e-pustaka. */
    private fun borrowKey(password: String, userId: String, bookId: String, epustakaId: String): String {
        val key = MessageDigest.getInstance("SHA-256").digest("$userId$bookId$epustakaId".toByteArray())
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(password.toByteArray()), Base64.NO_WRAP)
    }

    @Test
    fun drmPdfOpensWithThePasswordFromTheBorrowKey() {
        DeviceHost.install(MocoApp.appContext)
        val pdf = "%PDF-1.4 buku rahasia".toByteArray()
        val work = File(MocoApp.appContext.cacheDir, "dl").apply { mkdirs() }
        val content = File(work, "book.pdf").apply { writeBytes(pdf) }
        val drmZip = File(work, "book.zip")
        ZipFile(drmZip, AESCrypt.SHA1("kunci-buku").toCharArray()).addFile(content, ZipParameters().apply {
            isEncryptFiles = true
            encryptionMethod = EncryptionMethod.AES
        })
        content.delete()

        val password = AESCrypt.decryptPass("user-1", "book-1", "epus-1", borrowKey("kunci-buku", "user-1", "book-1", "epus-1"))
        val opened = ContentAccess.getInstance().openDRMContent(drmZip, password, "pdf", "iLibrary")

        assertEquals(File(MocoApp.appContext.filesDir, ".book.pdf").absolutePath, opened)
        assertArrayEquals(pdf, File(opened!!).readBytes())
    }
}
