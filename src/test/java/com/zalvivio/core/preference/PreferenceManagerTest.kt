/*
 * Writes a string, an int and a boolean through PreferenceManager and reads them back. It then
 * opens the same SharedPreferences file directly and checks that the raw entries are not the plain
 * values written.
 */
package com.zalvivio.core.preference

import android.content.Context
import com.zalvivio.core.R
import com.zalvivio.core.app.MocoApp
import mam.reader.ilibrary.DeviceHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceManagerTest {

    @Before
    fun device() {
        // Runs before any preference is written, giving the app the ANDROID_ID and the Bouncy
        // Castle provider a device would have.
        DeviceHost.install(MocoApp.appContext)
    }

    @Test
    fun loginValuesAreStoredEncryptedAndReadBack() {
        val preferences = PreferenceManager.instance
        preferences.putString("token", "access-token-1")
        preferences.putString("user_id", "2f6c1a52-7a0e-4c1b-9d55-000000000001")
        preferences.putInt("mode", 2)
        preferences.putBoolean("is_refresh", true)

        assertEquals("access-token-1", preferences.getString("token", ""))
        assertEquals("2f6c1a52-7a0e-4c1b-9d55-000000000001", preferences.getString("user_id", ""))
        assertEquals(2, preferences.getInt("mode", 1))
        assertEquals(true, preferences.getBool("is_refresh", false))
        // A key never written gives back the default.
        assertEquals("", preferences.getString("refresh_token", ""))

        val context = MocoApp.appContext
        val raw = context.getSharedPreferences(context.getString(R.string.pref_name), Context.MODE_PRIVATE)
        val stored = raw.getString("token", null)
        assertNotEquals("access-token-1", stored)
        // Neither the int nor the boolean is kept as the plain string form of its value.
        assertFalse(raw.all.values.any { it == "2" || it == "true" })
    }
}
