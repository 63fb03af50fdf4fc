/*
 * Reads the signing certificates of a package through PackageManager and hashes each one with
 * MessageDigest "SHA", the SHA-1 alias. It returns the digests as uppercase hex strings and also
 * logs each one in Base64 form. Any exception, such as an unknown package name, is logged and
 * gives an empty list.
 */
package com.zalvivio.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import java.security.MessageDigest

class AppSignature(private val context: Context) {

    /**
     * From API 28, a package with several signers yields its current apkContentsSigners. A single
     * signer yields signingCertificateHistory, which can hold more than one certificate after key
     * rotation. Older devices use the deprecated signatures array.
     */
    @SuppressLint("PackageManagerGetSignatures")
    fun getApplicationSignature(packageName: String = context.packageName): List<String> = try {
        val signatureList: List<String>

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            val sign = packageInfo.signingInfo

            if (sign.hasMultipleSigners()) {
                signatureList = sign.apkContentsSigners.map {
                    val digest = MessageDigest.getInstance("SHA")
                    digest.update(it.toByteArray())
                    bytesToHex(digest.digest())
                }
            } else {
                signatureList = sign.signingCertificateHistory.map {
                    val digest = MessageDigest.getInstance("SHA")
                    digest.update(it.toByteArray())
                    bytesToHex(digest.digest())
                }
            }
        } else {
            @Suppress("DEPRECATION")
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo( packageName, PackageManager.GET_SIGNATURES)
            @Suppress("DEPRECATION")
            signatureList = packageInfo.signatures.map {
                val digest = MessageDigest.getInstance("SHA")
                digest.update(it.toByteArray())
                bytesToHex(digest.digest())
            }
        }
        // Each hex string is turned back into raw bytes two characters at a time ("3F" gives 63),
        // then Base64-encoded with flags 0 for the log.
        signatureList.forEach { hex ->
            val sha1: ByteArray = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
            val hashKey: String = String(Base64.encode(sha1, 0))

            log( "HashKey", hashKey)
        }
        signatureList
    } catch (e: Exception) {
        log( "Signature", e.message.toString())
        emptyList()
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val hexArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
        val hexChars = CharArray(bytes.size * 2)

        for (j in bytes.indices) {
            // Masking with 0xFF maps negative bytes to 0..255, so -1 becomes 255 and writes "FF".
            // The high nibble fills the even slot and the low nibble the odd one.
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }
}
