/*
 * Implements ConnectionManager by turning ConnectivityManager default-network callbacks into a
 * Flow. Each collection registers a new callback, each callback method sends its matching Status,
 * and cancelling the collector unregisters it. distinctUntilChanged drops consecutive repeats, so
 * two onAvailable calls in a row emit avaiable once.
 */
package com.lorrilix.mobileapp.Network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class NetworkConnectionManager(context: Context):ConnectionManager {
    val connectionManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun observer(): Flow<ConnectionManager.Status> {

        return callbackFlow {

            val  callback = object : ConnectivityManager.NetworkCallback(){
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // send suspends and cannot be called from this plain callback, so it is
                    // launched in the producer scope.
                    launch { send(element = ConnectionManager.Status.avaiable )  }
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    launch { send(element = ConnectionManager.Status.losing ) }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    launch { send(element = ConnectionManager.Status.lost ) }
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    launch { send(element = ConnectionManager.Status.unavailable ) }
                }
            }

            connectionManager.registerDefaultNetworkCallback(callback)
            // Suspends the producer until the collector cancels, then unregisters so no callbacks
            // arrive after the flow ends.
            awaitClose {
                connectionManager.unregisterNetworkCallback(callback)
            }

        }.distinctUntilChanged()

    }

}
