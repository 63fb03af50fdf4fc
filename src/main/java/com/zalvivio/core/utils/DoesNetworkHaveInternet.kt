package com.zalvivio.core.utils

import com.zalvivio.core.R
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import java.io.IOException
import java.net.InetSocketAddress
import javax.net.SocketFactory

/**
 * Whether the network reaches the app's server: a socket to the saved base_url_host (the server
 * setting backend_base_url while none is saved) opens within 1.5 s. Runs blocking, so call it off
 * the main thread.
 */
object DoesNetworkHaveInternet {

    fun execute(socketFactory: SocketFactory): Boolean {
        val url = PreferenceManager.getInstance().getString("base_url_host", "").orEmpty()
            .ifEmpty { MocoApp.appContext.getString(R.string.backend_base_url) }
        val secure = url.startsWith("https://")
        val hostPort = url.substringAfter("://").substringBefore("/")
        if (hostPort.isEmpty()) return false
        val host = hostPort.substringBefore(":")
        val port = hostPort.substringAfter(":", "").toIntOrNull() ?: if (secure) 443 else 80
        return try {
            socketFactory.createSocket().use { it.connect(InetSocketAddress(host, port), 1500) }
            true
        } catch (e: IOException) {
            log("DoesNetworkHaveInternet", "No internet connection. $e")
            false
        }
    }
}
