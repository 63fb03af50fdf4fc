/*
 * Presents the SharedPreferences interface over a private preferences file whose name comes from a
 * string resource, and stores each number, boolean or string as Base64 text of password-based
 * cipher output. Reads fetch the stored string, decrypt it with the same password and salt, then
 * parse it back to the requested type. Writes go through the inner Editor, which encrypts each
 * value before passing the resulting string to the underlying editor.
 */
package com.zalvivio.core.preference

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Base64
import com.zalvivio.core.R
import com.zalvivio.core.app.MocoApp
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec
import kotlin.properties.Delegates

/**
 * SharedPreferences wrapper that stores every value as an encrypted string.
 * The salt is taken from the device's ANDROID_ID.
 */
class BaseSharedPreference(secretCode: CharArray) : SharedPreferences {

    /**
     * The application context opens the preferences file once and is read again on every encrypt
     * and decrypt to fetch ANDROID_ID.
     */
    val context: Context = MocoApp.getAppContext()

    val delegate: SharedPreferences =
        context
            .getSharedPreferences(context.resources.getString(R.string.pref_name), Context.MODE_PRIVATE)

    /**
     * This password derives the key in both directions, so a value written under one secret can
     * only be decrypted with that same secret.
     */
    val secret = secretCode

    override fun contains(key: String?): Boolean {
        TODO("not implemented")
    }

    override fun getAll(): MutableMap<String, *> {
        TODO("not implemented")
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        // The Editor stores every type as a string, so the lookup uses getString with a null
        // default to tell a missing key from a stored one.
        val value = delegate.getString(key, null)

        if (value != null) {
            val decrypted =  decrypt(value)
            // toBoolean returns true only for "true", ignoring case, so any other decrypted text
            // gives false rather than defValue.
            return decrypted.toBoolean()
        }

        return defValue
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?) {

        TODO("not implemented")
    }

    override fun getInt(key: String, defValue: Int): Int {
        val value = delegate.getString(key, null)

        if (value != null) {
            val decrypted = decrypt(value)
            // toInt throws NumberFormatException when the text is not an Int, for example
            // "3000000000" stored through putLong.
            return decrypted.toInt()
        }

        return defValue
    }

    /**
     * Each call returns a fresh Editor with its own underlying editor, and its changes take effect
     * only on commit or apply.
     */
    override fun edit(): SharedPreferences.Editor {
        return Editor()
    }

    override fun getLong(key: String, defValue: Long): Long {
        val value = delegate.getString(key, null)

        if (value != null) {
            val decrypted = decrypt(value)
            return decrypted.toLong()
        }

        return defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        val value = delegate.getString(key, null)

        if (value != null) {
            val decrypted = decrypt(value)
            // For example, putFloat(key, 1.5f) stores the encrypted text "1.5", and this call
            // parses it back to 1.5.
            return decrypted.toFloat()
        }

        return defValue
    }

    override fun getStringSet(key: String?, defValues: Set<String?>?): MutableSet<String>? {
        TODO("not implemented")
    }

    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?) {

        TODO("not implemented")
    }

    override fun getString(key: String?, defValue: String?): String? {
        // defValue is returned only when the key is absent; a stored value is always decrypted.
        val value = delegate.getString(key, null)

        if (value != null) {
            return decrypt(value)
        }

        return defValue
    }

    /**
     * Reverses Editor.encrypt by Base64-decoding the text, deriving a key from secret, and
     * decrypting with ANDROID_ID bytes as salt and 20 iterations. Algorithm, password, salt and
     * count must all match the values encrypt used, or the text cannot be recovered.
     */
    private fun decrypt(value: String): String {
        val bytes = Base64.decode(value, Base64.DEFAULT)
        val decipher: Cipher

        decipher = Cipher.getInstance("PBEWithMD5AndDES")
        val key = secret
        val factory: SecretKeyFactory
        val keySpec: PBEKeySpec

        factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
        keySpec = PBEKeySpec(key)
        val keySecret: SecretKey = factory.generateSecret(keySpec)
        // The salt is read fresh on every call, so it is never cached.
        val paramSpec: PBEParameterSpec = PBEParameterSpec(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).toByteArray(), 20)
        decipher.init(Cipher.DECRYPT_MODE, keySecret, paramSpec)
        val decoded = decipher.doFinal(bytes)

        // String(ByteArray) decodes as UTF-8, which matches toByteArray in encrypt.
        return String(decoded)
    }

    inner class Editor : SharedPreferences.Editor {

        /**
         * notNull throws if the editor is read before it is assigned, and init assigns it during
         * construction, before any put can run.
         */
        private var mDelegate: SharedPreferences.Editor by Delegates.notNull()

        init {
            mDelegate = delegate.edit()
        }

        override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
            // Numbers and booleans are encrypted as their toString text, which the getters parse
            // back.
            val encrypted = encrypt(value.toString())
            mDelegate.putString(key, encrypted)
            return this
        }

        override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
            val encrypted = encrypt(value.toString())
            mDelegate.putString(key, encrypted)
            return this
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
            val encrypted = encrypt(value.toString())
            mDelegate.putString(key, encrypted)
            return this
        }

        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
            // String sets go to the underlying editor unchanged and are not encrypted.
            mDelegate.putStringSet(key, values)
            return this
        }

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            val encrypted = encrypt(value)
            mDelegate.putString(key, encrypted)
            return this
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            val encrypted = encrypt(value.toString())
            mDelegate.putString(key, encrypted)
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            mDelegate.clear()
            return this
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            mDelegate.remove(key)
            return this
        }

        override fun commit(): Boolean {
            // commit writes synchronously and reports success, while apply below writes in the
            // background.
            return mDelegate.commit()
        }

        override fun apply() {
            mDelegate.apply()
        }

        /**
         * Uses the same key and salt derivation as decrypt. Output is Base64 with NO_WRAP, which
         * decrypt's DEFAULT decoding accepts.
         */
        private fun encrypt(value: String?): String {
            val clear = value?.toByteArray()
            val cipher: Cipher

            val encrypted: ByteArray
            val factory: SecretKeyFactory
            val keySpec: PBEKeySpec

            cipher = Cipher.getInstance("PBEWithMD5AndDES")

            val password = secret
            factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
            keySpec = PBEKeySpec(password)
            val key: SecretKey

            key = factory.generateSecret(keySpec)
            val paramSpec: PBEParameterSpec = PBEParameterSpec(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).toByteArray(), 20)
            cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec)
            encrypted = cipher.doFinal(clear)

            return String(Base64.encode(encrypted, Base64.NO_WRAP))
        }
    }
}
