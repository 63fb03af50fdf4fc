/*
 * Tracks connectivity through a single default-network callback, registered while at least one
 * listener exists and unregistered when the last one leaves. A new listener gets the current state
 * synchronously from addListener. Later capability changes and network losses are posted to the
 * main looper and fanned out to every listener then registered.
 */
package com.zalvivio.core.utils.connectivity.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

/**
 * Tells its listeners the network state: at once when one is added, then on every change, on the
 * main thread.
 */
interface ConnectivityProvider {

    interface ConnectivityStateListener {
        fun onStateChange(state: NetworkState)
    }

    fun addListener(listener: ConnectivityStateListener)

    fun removeListener(listener: ConnectivityStateListener)

    sealed class NetworkState {
        object NotConnectedState : NetworkState()

        // hasInternet is false for a network that is up but lacks the internet capability.
        data class ConnectedState(val hasInternet: Boolean) : NetworkState()
    }

    companion object {
        /**
         * The application context is used, so the provider holds no activity.
         */
        fun createProvider(context: Context): ConnectivityProvider = NetworkCallbackConnectivityProvider(
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        )
    }
}

/**
 * Registers one default-network callback while it has listeners.
 */
private class NetworkCallbackConnectivityProvider(private val cm: ConnectivityManager) : ConnectivityProvider {

    /**
     * A set, so adding the same listener twice keeps one entry, though it is notified with the
     * current state both times.
     */
    private val listeners = mutableSetOf<ConnectivityProvider.ConnectivityStateListener>()
    private val handler = Handler(Looper.getMainLooper())

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
            dispatch(ConnectivityProvider.NetworkState.ConnectedState(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)))

        override fun onLost(network: Network) = dispatch(ConnectivityProvider.NetworkState.NotConnectedState)
    }

    override fun addListener(listener: ConnectivityProvider.ConnectivityStateListener) {
        // Registering only when the set is empty keeps a single callback registration however many
        // listeners join.
        if (listeners.isEmpty()) cm.registerDefaultNetworkCallback(callback)
        listeners.add(listener)
        // This first state is delivered directly on the calling thread, not posted to the main
        // looper like later changes.
        listener.onStateChange(currentState())
    }

    override fun removeListener(listener: ConnectivityProvider.ConnectivityStateListener) {
        // Unregistering only when a listener was really removed and none remain avoids
        // unregistering a callback that was never registered.
        if (listeners.remove(listener) && listeners.isEmpty()) cm.unregisterNetworkCallback(callback)
    }

    @Suppress("DEPRECATION")
    private fun currentState(): ConnectivityProvider.NetworkState {
        if (cm.activeNetworkInfo?.isConnected != true) return ConnectivityProvider.NetworkState.NotConnectedState
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        return ConnectivityProvider.NetworkState.ConnectedState(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
    }

    private fun dispatch(state: ConnectivityProvider.NetworkState) {
        // The set is copied before iterating, so a listener may remove itself inside onStateChange
        // without breaking the loop.
        handler.post { listeners.toList().forEach { it.onStateChange(state) } }
    }
}
