/*
 * Shows network details. In mode 2 the title is the SSID of the scan result last saved in the
 * shared WifiRepository, so that result must be saved before this screen starts.
 */
package com.alvaza.cmwifi.main.network

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alvaza.cmwifi.main.startScreen
import h.f.a.f.ServiceFactory
import h.f.a.f.i.WifiRepository

/** Mode 2 shows the scan result that WifiRepository holds. */
class WifiInfoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any other mode, or no mode at all, leaves the title unchanged; a null saved result gives
        // a null title.
        if (intent.getIntExtra("mode", 0) == 2) {
            title = ServiceFactory.getInstance().getInstance(WifiRepository::class.java).scanResult?.SSID
        }
    }

    companion object {
        fun start(context: Context, mode: Int) = context.startScreen(WifiInfoActivity::class.java, "mode" to mode)
    }
}
