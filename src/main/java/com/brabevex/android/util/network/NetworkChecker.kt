/*
 * Turns Android connectivity callbacks into a Flow of NetworkStatus values. Each collection of
 * networkStatusFlow registers a request for an internet-capable Wi-Fi or cellular network and
 * sends the current state from checkIfOnline. After that it sends CONNECTED or DISCONNECTED as
 * matching networks appear or are lost. The callback is unregistered when the collector stops.
 */
package com.brabevex.android.util.network

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkChecker(private val context: Application) {
    /**
     * Nullable because the service lookup may return null, and every use goes through ?. so a null
     * manager means no callback is registered.
     */
    var connectivityManager: ConnectivityManager? =
        ContextCompat.getSystemService<ConnectivityManager>(context, ConnectivityManager::class.java)

    val networkStatusFlow: Flow<NetworkStatus> = callbackFlow {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                trySendBlocking(NetworkStatus.CONNECTED)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                trySendBlocking(NetworkStatus.DISCONNECTED)
            }
        }

        val requestBuilder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        val networkRequest = requestBuilder.build()
        // The callback is registered before the initial state is sent, so either value may arrive
        // first.
        connectivityManager?.requestNetwork(networkRequest, networkCallback)
        // The initial value needs a validated internet network on API 23 and above, so a network
        // that is up but not validated starts as DISCONNECTED.
        trySendBlocking(if (checkIfOnline()) NetworkStatus.CONNECTED else NetworkStatus.DISCONNECTED)
        // Keeps the flow open until the collector cancels, then removes the callback.
        awaitClose {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }

    private fun checkIfOnline(): Boolean {
        val connectivityManager =
            ContextCompat.getSystemService<ConnectivityManager>(
                context,
                ConnectivityManager::class.java
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Missing active network or capabilities falls through to false.
            return connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.run {
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                } ?: false
        } else {
            // Older APIs count a network that is still connecting as online.
            return connectivityManager?.activeNetworkInfo?.isConnectedOrConnecting ?: false
        }
    }
}
