// Stand-in for the GalleLio EPUB reader library's AppUtil (not served by any registry): the saved
// reader settings, kept as JSON in the library's own shared preferences.
package com.gallelio.util

import android.content.Context
import com.gallelio.Config
import org.json.JSONObject

object AppUtil {
    private const val PREFS = "gallelio"
    private const val KEY_CONFIG = "config"

    @JvmStatic
    fun getSavedConfig(context: Context): Config? {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CONFIG, null) ?: return null
        return JSONObject(json).let {
            Config().apply {
                allowedDirection = Config.AllowedDirection.valueOf(it.getString("allowedDirection"))
                isConfigILib = it.getBoolean("isConfigILib")
            }
        }
    }

    @JvmStatic
    fun saveConfig(context: Context, config: Config) {
        val json = JSONObject().put("allowedDirection", config.allowedDirection.name).put("isConfigILib", config.isConfigILib)
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CONFIG, json.toString()).apply()
    }
}
