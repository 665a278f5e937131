/*
 * Keeps the process-wide instance that the utility objects reach through getInstance. On request,
 * it watches connectivity and Wi-Fi changes and stores a state code under network_state, which
 * AppUtils.getInt reads.
 */
package com.alvaza.cmwifi

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.core.common.utils.PrefUtil
import h.f.a.j.WifiUtils

class HApplication : Application() {
    private var watching = false

    override fun onCreate() {
        super.onCreate()
        // The instance is set before anything else, so PrefUtil, WifiUtils and the others work
        // from here on.
        instance = this
    }

    /** Starts the network-state watch that keeps "network_state" current. */
    fun initServices() {
        // A second call returns early, so the receiver is registered only once.
        if (watching) return
        watching = true
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = saveNetworkState()
        }, filter)
        // The state is also stored right away, so a value exists before any broadcast arrives.
        saveNetworkState()
    }

    /** 1 Wi-Fi, 5 mobile, 2 no network with Wi-Fi off, 3 no network with Wi-Fi on. */
    private fun saveNetworkState() {
        val network = getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val state = when {
            // For example, no connected network with Wi-Fi still enabled stores 3, and a connected
            // mobile network stores 5.
            network?.isConnected != true -> if (WifiUtils.wifiManager.isWifiEnabled) 3 else 2
            network.type == ConnectivityManager.TYPE_WIFI -> 1
            else -> 5
        }
        PrefUtil.prefs.edit().putInt("network_state", state).apply()
    }

    companion object {
        private lateinit var instance: HApplication

        fun getInstance() = instance
    }
}
