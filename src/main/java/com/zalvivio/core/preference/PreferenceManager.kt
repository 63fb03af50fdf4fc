/*
 * Exposes a process-wide singleton whose put and get methods forward to one shared
 * BaseSharedPreference, and each put is written with apply. The manager and the preference are
 * both built on first access through a private holder object, and the device's ANDROID_ID serves
 * as the preference's password.
 */
package com.zalvivio.core.preference

import android.annotation.SuppressLint
import android.provider.Settings
import com.zalvivio.core.app.MocoApp

class PreferenceManager private constructor() {

    companion object {

        @get:JvmName("instance")
        val instance: PreferenceManager by lazy { Instantiator.inst }

        fun getInstance(): PreferenceManager = instance

        /**
         * The first access to this property initializes Instantiator, so MocoApp's context must
         * already be available at that point.
         */
        val basePreference: BaseSharedPreference by lazy { Instantiator.instPref }

    }

    private object Instantiator {

        val inst: PreferenceManager = PreferenceManager()

        /**
         * ANDROID_ID supplies both the password here and the salt inside BaseSharedPreference, so
         * every stored value depends on that ID.
         */
        @SuppressLint("StaticFieldLeak", "HardwareIds")
        val instPref: BaseSharedPreference =
            BaseSharedPreference(Settings.Secure.getString(MocoApp.getAppContext().contentResolver, Settings.Secure.ANDROID_ID).toCharArray())
    }

    // Set data
    fun putString(key: String, value: String) {
        // apply updates memory at once and writes to disk later, so a following get already sees
        // the new value.
        basePreference.edit().putString(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        basePreference.edit().putInt(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        basePreference.edit().putBoolean(key, value).apply()
    }

    // Get data
    fun getString(key: String, defaultValue: String): String? {
        return basePreference.getString(key, defaultValue)
    }

    fun getInt(key: String, defValue: Int):Int {
        return basePreference.getInt(key, defValue)
    }

    fun getBool(key: String, defValue: Boolean):Boolean {
        return basePreference.getBoolean(key, defValue)
    }
}
