/*
 * Provides a process-wide facade of typed put and get calls over a single BaseSharedPreference.
 * Each put opens an editor, writes one value and applies it asynchronously. The facade and the
 * preference object are both created in Instantiator the first time either lazy property is
 * touched.
 */
package com.radaee.preference

import android.provider.Settings
import com.zalvivio.core.app.MocoApp

class PreferenceManager private constructor() {

    fun putString(key:String, value: String) {
        // apply updates the in-memory map first, so an immediate get through the same preference
        // object already sees the new value.
        basePreference.edit().putString(key, value).apply()
    }

    fun putInt(key:String, value: Int) {
        basePreference.edit().putInt(key, value).apply()
    }

    fun putFloat(key:String, value: Float) {
        basePreference.edit().putFloat(key, value).apply()
    }

    fun putBoolean(key:String, value: Boolean) {
        basePreference.edit().putBoolean(key, value).apply()
    }

    fun getString(key:String, defaultValue: String) : String?{
        return basePreference.getString(key, defaultValue)
    }

    fun getInt(key:String, defaultValue: Int) : Int? {
        return basePreference.getInt(key, defaultValue)
    }

    fun getBool(key:String, defaultValue: Boolean) : Boolean? {
        return basePreference.getBoolean(key, defaultValue)
    }

    fun getFloat(key:String, defaultValue: Float) : Float? {
        return basePreference.getFloat(key, defaultValue)
    }

    fun putStringSet(key:String, value: Set<String>) {
        basePreference.edit().putStringSet(key, value).apply()
    }

    fun getStringSet(key : String, defaultValues: Set<String>?) : Set<String>? {
        return basePreference.getStringSet(key, defaultValues)
    }

    companion object {
        val instance : PreferenceManager by lazy { Instantiator.inst }
        val basePreference : BaseSharedPreference by lazy { Instantiator.instPref }
    }

   private object Instantiator {
       val inst : PreferenceManager
       val instPref : BaseSharedPreference

      /**
       * An object's init runs once, on first access, so both lazy properties share the same two
       * instances.
       */
      init{
          inst = PreferenceManager()
          // The device's ANDROID_ID is used as the encryption password
          val key = Settings.Secure.getString(MocoApp.appContext.contentResolver, Settings.Secure.ANDROID_ID)
          instPref = BaseSharedPreference(key.toCharArray())
      }
    }
}
