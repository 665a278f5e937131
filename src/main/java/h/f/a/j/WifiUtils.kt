/*
 * Reaches the Wi-Fi manager through the application context on every use, and uses it to read the
 * current SSID and to switch Wi-Fi on.
 */
package h.f.a.j

import android.net.wifi.WifiManager
import com.alvaza.cmwifi.HApplication

object WifiUtils {
    val wifiManager: WifiManager
        get() = HApplication.getInstance().getSystemService(WifiManager::class.java)

    /** The connected network's SSID without quotes. */
    fun getCurrentSsid(): String? = wifiManager.connectionInfo?.ssid?.removeSurrounding("\"")

    fun openWifi() {
        wifiManager.isWifiEnabled = true
    }
}
