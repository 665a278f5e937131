/*
 * Through ServiceFactory there is one holder per process, and each save replaces the previous one.
 */
package h.f.a.f.i

import android.net.wifi.ScanResult

/** Holds the scan result chosen in the list, for WifiInfoActivity. */
class WifiRepository {
    var scanResult: ScanResult? = null
        private set

    fun saveScanResult(result: ScanResult) {
        scanResult = result
    }
}
