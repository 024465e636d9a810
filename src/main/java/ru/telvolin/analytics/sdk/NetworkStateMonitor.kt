/*
 * Turns connectivity callbacks for networks with internet capability into a flow of ReferrerState
 * values. The flow is cold, so each collection registers its own callback and unregisters it when
 * the collector stops. The monitor tracks the networks it has seen and emits a state on each
 * capability change, or when the last network is lost. distinctUntilChanged drops repeated states.
 * If the network-state permission is missing or registration throws, a single Disconnected is sent
 * instead.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class NetworkStateMonitor(
    private val context: Context,
    private val connectivityManager: ConnectivityManager?
) : EventFlowSource<ReferrerState> {

    /**
     * Lives on the instance rather than inside the callbackFlow block, so every collection of the
     * flow shares it.
     */
    private val activeNetworks = HashSet<Network>()

    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    private val networkStateFlow: Flow<ReferrerState> = callbackFlow {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                activeNetworks.add(network)

                // The transport picks the state. Wi-Fi is checked before cellular, so a network
                // with both gets the Wi-Fi state, and any other transport gives Ok.
                val state = when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                        ReferrerState.NotSupported.INSTANCE
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                        ReferrerState.DeveloperError.INSTANCE

                    else -> ReferrerState.Ok.INSTANCE
                }

                // This is a non-suspending send from the callback thread. Its result is ignored,
                // so a value the channel does not accept is dropped.
                trySend(state)
            }

            override fun onAvailable(network: Network) {}

            override fun onLost(network: Network) {
                activeNetworks.remove(network)

                // Unavailable is sent only when no known network remains; losing one of two
                // networks emits nothing.
                if (activeNetworks.isEmpty()) {
                    trySend(ReferrerState.Unavailable.INSTANCE)
                }
            }

            override fun onUnavailable() {
                if (activeNetworks.isEmpty()) {
                    trySend(ReferrerState.Unavailable.INSTANCE)
                }
            }
        }

        if (context.hasNetworkStatePermission()) {
            runCatching {
                connectivityManager?.registerNetworkCallback(
                    networkRequest,
                    networkCallback
                )
            }.onFailure {
                trySend(ReferrerState.Disconnected.INSTANCE)
            }
        } else {
            trySend(ReferrerState.Disconnected.INSTANCE)
        }

        // Keeps the producer open until the collector cancels, then unregisters the callback and
        // ignores any exception that throws.
        awaitClose {
            runCatching { connectivityManager?.unregisterNetworkCallback(networkCallback) }
        }
    }.distinctUntilChanged()

    override fun getEventFlow(): Flow<ReferrerState> = networkStateFlow
}
