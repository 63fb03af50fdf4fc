package com.zalvivio.ilibrarycore.utils

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Passwords of DRM books. The borrow key the backend hands out with a loan is the book's password
 * encrypted with AES-256/CBC/PKCS5: Base64 of the 16-byte IV followed by the cipher text, under the
 * key SHA-256("$userId$bookId$epustakaId"), so only the borrower of that loan can recover it. A DRM
 * zip opens with SHA1(password), a DRM PDF with SHA256(password), both as lowercase hex.
 */
object AESCrypt {
    fun SHA1(text: String): String = digest("SHA-1", text)

    fun SHA256(text: String): String = digest("SHA-256", text)

    fun decryptPass(userId: String?, bookId: String?, epustakaId: String?, borrowKey: String?): String {
        val key = MessageDigest.getInstance("SHA-256").digest("$userId$bookId$epustakaId".toByteArray())
        val sealed = Base64.decode(borrowKey, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(sealed, 0, 16))
        return String(cipher.doFinal(sealed, 16, sealed.size - 16))
    }

    private fun digest(algorithm: String, text: String): String =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
