/*
 * Wraps an app-private SharedPreferences file, named by a string resource, so that scalar values
 * are stored as encrypted Base64 strings. The Editor's put methods turn each value into its
 * toString text, encrypt it with a password-based cipher keyed by secretCode and store the result
 * as a string. The getters fetch that string, decrypt it and parse it back to the requested type.
 * A value must be read back with the getter that matches its put, because every scalar lands in
 * the same string slot. Writes and reads need the same secret and the same device salt, and string
 * sets bypass the cipher entirely.
 */
package com.radaee.preference

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Base64
import com.zalvivio.core.app.MocoApp
import com.radaee.viewlib.R
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec
import kotlin.properties.Delegates
import kotlin.text.Charsets.UTF_8

class BaseSharedPreference(secretCode : CharArray) : SharedPreferences {

    override fun contains(key: String?): Boolean {
        TODO("not implemented")
    }

    override fun getAll(): MutableMap<String, *> {
        TODO("not implemented")
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // All values live as strings, so the raw lookup uses getString with a null default; a
        // missing key returns defValue without decrypting anything.
        val encryptedBy64 = delegate.getString(key, null)
        if (encryptedBy64 != null) {
            val result = decrypt(encryptedBy64)
            // toBoolean yields true only for "true" in any letter case; any other decrypted text
            // gives false, not an error.
            return result.toBoolean()
        }
        return defValue
    }

    override fun unregisterOnSharedPreferenceChangeListener(p0: SharedPreferences.OnSharedPreferenceChangeListener?) {
        TODO("not implemented")
    }

    override fun getInt(key: String?, defValue: Int): Int {
        val encryptedBy64 = delegate.getString(key, null)
        if(encryptedBy64 != null) {
            val result = decrypt(encryptedBy64)
            // toInt throws NumberFormatException if the stored text is not an integer, for example
            // "1.5" written by putFloat.
            return result.toInt()
        }
        return defValue
    }

    override fun edit(): SharedPreferences.Editor {
        // Each call builds a fresh Editor over a new delegate editor, so changes persist only
        // after commit or apply on that same Editor.
        return Editor()
    }

    override fun getLong(key: String?, defValue: Long): Long {
        val encryptedBy64 = delegate.getString(key, null)
        if(encryptedBy64 != null) {
            val result = decrypt(encryptedBy64)
            return result.toLong()
        }
        return defValue
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        val encryptedBy64 = delegate.getString(key, null)
        if(encryptedBy64 != null) {
            val result = decrypt(encryptedBy64)
            return result.toFloat()
        } 
        return defValue
    }

    // String sets are stored unencrypted
    override fun getStringSet(key: String?, defValues: Set<String>?): Set<String>? {
        return delegate.getStringSet(key, defValues)
    }

    override fun registerOnSharedPreferenceChangeListener(p0: SharedPreferences.OnSharedPreferenceChangeListener?) {
        TODO("not implemented")
    }

    override fun getString(key: String?, defValue: String?): String? {
        val encryptedBy64 = delegate.getString(key, null)
        if(encryptedBy64 != null) {
            val result = decrypt(encryptedBy64)
            return result
        }
        return defValue
    }

    /**
     *      Pull out the context from MocoApp, used for persistence
     */
    val context = MocoApp.appContext
    /**
     * This runs during construction, so MocoApp.appContext must already be set when the class is
     * instantiated.
     */
    val delegate = context.getSharedPreferences(context.resources.getString(R.string.pref_name), Context.MODE_PRIVATE)
    val secret = secretCode

    // The device's ANDROID_ID serves as the PBE salt
    private fun decrypt(value: String): String {
        // Reverses encrypt step by step: Base64-decode, derive the key from secret, then decrypt
        // with the same salt and iteration count, or doFinal throws.
        val decodeValue = Base64.decode(value, Base64.DEFAULT)

        val keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
        val key = keyFactory.generateSecret(PBEKeySpec(secret))

        val dcipher = Cipher.getInstance("PBEWithMD5AndDES")

        // 20 is the PBE iteration count and must equal the one used in encrypt.
        dcipher.init(Cipher.DECRYPT_MODE, key, PBEParameterSpec(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).toByteArray(UTF_8),
                20))

        val dec = dcipher.doFinal(decodeValue)
        return String(dec, UTF_8)
    }

    inner class Editor : SharedPreferences.Editor{

        /**
         * The notNull delegate throws if the field is read before assignment, and init assigns it
         * at once.
         */
        private var mDelegate:SharedPreferences.Editor by Delegates.notNull()

        init {
            mDelegate = delegate.edit()
        }

        override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
            // For example, 42L becomes the text "42", which is encrypted and Base64-encoded before
            // being stored as a string.
            mDelegate.putString(key, encrypt(value.toString()))
            return this
        }

        override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
            mDelegate.putString(key, encrypt(value.toString()))
            return this
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
            mDelegate.putString(key, encrypt(value.toString()))
            return this
        }

        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
            mDelegate.putStringSet(key, values)
            return this
        }

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            mDelegate.putString(key, encrypt(value))
            return this
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            mDelegate.putString(key, encrypt(value.toString()))
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            // Clear empties the whole backing file, including the unencrypted string sets, and not
            // only the keys written through this class.
            mDelegate.clear()
            return this
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            mDelegate.remove(key)
            return this
        }

        override fun commit(): Boolean {
            return mDelegate.commit()
        }

        override fun apply() {
            mDelegate.apply()
        }

        private fun encrypt(value: String?): String {

            val byteValue = value?.toByteArray(UTF_8)

            val keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
            val key = keyFactory.generateSecret(PBEKeySpec(secret))

            val ecipher = Cipher.getInstance("PBEWithMD5AndDES")

            ecipher.init(Cipher.ENCRYPT_MODE, key, PBEParameterSpec(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).toByteArray(UTF_8),
                    20))
            // NO_WRAP keeps the output on one line; decrypt's Base64.DEFAULT decoding accepts it.
            val encryptedBy64 = Base64.encode(ecipher.doFinal(byteValue), Base64.NO_WRAP)

            // Base64 output is plain ASCII, so building the String as UTF-8 loses nothing.
            return String(encryptedBy64, UTF_8)
        }

    }
}
