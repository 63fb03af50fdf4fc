/*
 * Publishes connectivity state while it has active observers, through a ConnectivityManager
 * callback for Wi-Fi or cellular networks that offer internet. When a network appears, checkConn
 * marks it available and probes real internet access on an IO coroutine. The probe result, Wi-Fi
 * state and frequency are written into one shared model under its lock and posted from the main
 * thread. Losing a network clears both flags and posts at once. The same model object is re-posted
 * every time, so observers read its current fields.
 */
package com.zalvivio.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.util.Log
import androidx.lifecycle.LiveData
import com.zalvivio.core.model.response.ConnectionStatusModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionLiveData(context: Context) : LiveData<ConnectionStatusModel>() {

    private val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Created anew in each onActive; onInactive unregisters the current instance, so it relies on
     * onActive having run first.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    internal val wm: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    internal val connectionStatusModel: ConnectionStatusModel = ConnectionStatusModel()

    internal fun postConnStatus() = postValue(connectionStatusModel)

    // Network whose internet probe may still update the shared model; cleared when it is lost.
    @Volatile
    private var currentNetwork: Network? = null

    override fun onActive() {
        networkCallback = createNetworkCallback()
        // Transport types in one request are alternatives, so either Wi-Fi or cellular matches,
        // but the internet capability is required.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        cm.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        cm.unregisterNetworkCallback(networkCallback)
    }

    private fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) = checkConn(network)

        override fun onLost(network: Network) {
            synchronized(connectionStatusModel) {
                if (currentNetwork == network) currentNetwork = null
                connectionStatusModel.isAvailable = false
                connectionStatusModel.hasInternet = false
            }
            Log.d("C-Manager", "onLost: $network")
            postConnStatus()
        }
    }

    internal fun getWifiFrequency(): Int {
        return wm.connectionInfo.frequency
    }

    /**
     * isAvailable is set before any probe, and hasInternet keeps its old value until the probe
     * finishes. If the capabilities are null or lack internet, nothing is probed or posted.
     */
    fun checkConn(network: Network) {
        connectionStatusModel.isAvailable = true
        currentNetwork = network
        Log.d("C-Manager", "onAvailable: $network")
        val networkCapabilities = cm.getNetworkCapabilities(network)
        val hasNetworkConnection = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Log.d("C-Manager", "onAvailable: $network, $hasNetworkConnection")

        if (hasNetworkConnection == true) {
            CoroutineScope(Dispatchers.IO).launch {
                val hasInternet = DoesNetworkHaveInternet.execute(network.socketFactory)
                synchronized(connectionStatusModel) {
                    // A probe that finishes after its network was lost or replaced is dropped
                    // here, so a slow check cannot overwrite newer state.
                    if (currentNetwork != network) return@launch
                    connectionStatusModel.hasInternet = hasInternet
                    connectionStatusModel.isWifiConn = wm.isWifiEnabled
                    connectionStatusModel.frequency = getWifiFrequency()
                }
                withContext(Dispatchers.Main) { postConnStatus() }
            }
        }
    }
}
