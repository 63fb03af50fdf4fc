/*
 * Stops each request with NoInternetException while the device has no connected network. Otherwise
 * it adds a Bearer Authorization header built from the stored token and passes the request on down
 * the chain.
 */
package com.zalvivio.core.utils

import android.content.Context
import android.net.ConnectivityManager
import com.zalvivio.core.preference.PreferenceManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Fails fast with NoInternetException when offline, and gives a request that has no Authorization
 * header the stored token.
 */
open class NetworkConnectionInterceptor(context: Context) : Interceptor {

    private val appContext: Context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        // The check runs before proceed, so an offline request never reaches the network. The
        // exception is an IOException, so OkHttp reports it to the caller as a failed call.
        if (!isConnected()) throw NoInternetException("Tidak ada koneksi internet")
        return chain.proceed(prepare(chain.request()))
    }

    protected open fun prepare(request: Request): Request {
        val token = PreferenceManager.getInstance().getString("token", "")
        // A request that already carries Authorization keeps it, and a null or empty stored token
        // leaves the request unchanged.
        if (request.header("Authorization") != null || token.isNullOrEmpty()) return request
        return request.newBuilder().header("Authorization", "Bearer $token").build()
    }

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
