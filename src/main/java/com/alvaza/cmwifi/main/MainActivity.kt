/*
 * Builds the Wi-Fi list screen in code. A RecyclerView shows mList, which is rebuilt on every
 * resume and drawn by WifiAdapter with MyViewHolderImpl. The activity loads the main ad on create
 * and flags itself alive in DeviceUtil for the launch guard until it is destroyed. As the
 * adapter's click listener, it also throttles taps.
 */
package com.alvaza.cmwifi.main

import android.app.Activity
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.SystemClock
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.common.utils.DeviceUtil
import cm.mediation.core.AdFactory
import cm.mediation.core.ad.manager.AdModule
import com.alvaza.cmwifi.bean.WifiBean
import com.talletra.app.MyViewHolderImpl
import h.f.a.i.e.b.WifiAdapter
import h.f.a.j.WifiUtils

/** The main screen: the Wi-Fi list with its top, tools and ad rows. */
class MainActivity : Activity(), WifiAdapter.ClickListener {
    /**
     * The adapter holds this same list, so it must be changed in place and never replaced.
     */
    private val mList = mutableListOf<WifiBean>()
    private val adapter = WifiAdapter(MyViewHolderImpl(), this, mList)
    private var lastClick = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
        AdFactory.getInstance().createInstance(AdModule::class.java).loadAd("view_ad_main", "main")
        DeviceUtil.mainActivityAlive = true
    }

    override fun onResume() {
        super.onResume()
        val wifiManager = WifiUtils.wifiManager
        mList.clear()
        // The order is fixed: top row, tools row, ad row, then either one row per scan result or
        // the Wi-Fi-off row. Network rows therefore start at position 3.
        mList += WifiBean(1, WifiUtils.getCurrentSsid(), null, 0)
        mList += WifiBean(2, null, null, 0)
        mList += WifiBean(5, null, null, 0)
        if (wifiManager.isWifiEnabled) {
            // A null scan list adds no rows, and it does not add the Wi-Fi-off row either.
            wifiManager.scanResults.orEmpty().mapTo(mList) {
                // calculateSignalLevel with 3 levels returns 0 to 2, which indexes LEVELS; the
                // strongest signal gives index 2, which is 100.
                WifiBean(3, it.SSID, it, LEVELS[WifiManager.calculateSignalLevel(it.level, 3)])
            }
        } else {
            mList += WifiBean(4, null, null, 0)
        }
        // The whole list changed, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        DeviceUtil.mainActivityAlive = false
        super.onDestroy()
    }

    /** A click within 500 ms of the last accepted one is refused. */
    override fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // The first click always passes because lastClick starts at 0. With taps at 1000 ms and
        // 1300 ms, the second is refused and does not move the window.
        if (lastClick != 0L && now - lastClick < 500) return false
        lastClick = now
        return true
    }

    companion object {
        private val LEVELS = intArrayOf(30, 80, 100)
    }
}
