package com.zalvivio.core.api

import android.content.Context
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.NetworkConnectionInterceptor
import okhttp3.Request

/**
 * In DLS mode (pref "mode" 2) a request to the cloud host (base_url_host, base_url_host_new) goes
 * to the DLS host saved for it (dls_base_url_host, dls_base_url_host_new); in cloud mode a request
 * to a DLS host (from a client built in DLS mode) goes back to the cloud host.
 */
class DlsInterceptor(context: Context) : NetworkConnectionInterceptor(context) {

    override fun prepare(request: Request): Request {
        val prepared = super.prepare(request)
        val pref = PreferenceManager.getInstance()
        val url = prepared.url.toString()
        for ((cloudKey, dlsKey) in listOf("base_url_host" to "dls_base_url_host", "base_url_host_new" to "dls_base_url_host_new")) {
            val cloudHost = hostOf(pref.getString(cloudKey, ""))
            val dlsHost = hostOf(pref.getString(dlsKey, ""))
            val (from, to) = if (pref.getInt("mode", 1) == 2) cloudHost to dlsHost else dlsHost to cloudHost
            if (from.isNotEmpty() && to.isNotEmpty() && url.contains("://$from/")) {
                return prepared.newBuilder().url(url.replaceFirst("://$from/", "://$to/")).build()
            }
        }
        return prepared
    }

    /**
     * The prefs hold a bare host or a whole URL: "https://a.b/" and "a.b" both give "a.b".
     */
    private fun hostOf(value: String?): String =
        value.orEmpty().substringAfter("://").trimEnd('/')
}
