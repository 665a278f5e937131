package com.alvaza.cmwifi.bean

import android.net.wifi.ScanResult

/** One row of the Wi-Fi list; type is the row kind (1 to 5) that MyViewHolderImpl binds. */
data class WifiBean(val type: Int?, val name: String?, val result: ScanResult?, val level: Int)
