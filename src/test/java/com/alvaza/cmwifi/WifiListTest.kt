/*
 * Drives the Wi-Fi list through network changes using Robolectric's shadowed connectivity and
 * Wi-Fi managers. Each test sets the network, opens the main screen, finds a row by adapter
 * position and clicks its views, reading the screen each click starts. Positions follow
 * MainActivity's order: 0 is the top row, 1 the tools row, 2 the ad row, and from 3 come the scan
 * rows or the Wi-Fi-off row. The tests cover the top row's text and actions for each network, the
 * tools row's targets, scan rows with their signal icons and the info screen, switching Wi-Fi on,
 * the reused ad view and the tap throttle.
 */
package com.alvaza.cmwifi

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.cmwifi.main.MainActivity
import com.alvaza.cmwifi.main.network.WifiInfoActivity
import com.alvaza.cmwifi.main.network.WifiTestSpeedActivity
import com.alvaza.cmwifi.main.new_clean.JunkCleanActivity
import com.lingdong.wifilink.key.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager
import java.io.File

/** A tall screen, so that every row of the list is laid out. */
@Config(qualifiers = "h1200dp")
class WifiListTest : AppTest() {
    private val wifi get() = app.getSystemService(WifiManager::class.java)

    /** Sets the active network (null: none) as the network-state watch will see it. */
    private fun network(type: Int?) = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        type?.let { ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED) }
    )

    /**
     * Sets the SSID that the top row shows as the connected network.
     */
    private fun connectTo(ssid: String) = shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })

    /**
     * Only the SSID is set, so the result's level stays 0.
     */
    private fun scan(ssid: String) = ScanResult().apply { SSID = ssid }

    /** The network changed: the watch hears it and the main screen rebuilds its list on resume. */
    private fun refresh(main: ActivityController<MainActivity>) {
        // The broadcast updates the stored network state, and pause then resume rebuilds mList
        // from it.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        main.pause().resume()
        idle()
    }

    private fun row(main: ActivityController<MainActivity>, position: Int): View {
        // Lets pending layout run first, so that the row's holder exists.
        idle()
        val list = main.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // A null holder would mean the row was not laid out; the tall-screen qualifier keeps every
        // row on screen.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Clicks once the double-tap window has passed, and gives the screen it opened. */
    private fun click(view: View, id: Int): Intent? {
        // Waiting 600 ms clears MainActivity's 500 ms tap window.
        idle(600)
        view.findViewById<View>(id).performClick()
        // nextStartedActivity returns the newest start and removes it; null means the click
        // started nothing.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Gives -1 when the intent has no type extra.
     */
    private fun Intent?.type() = this!!.getIntExtra("type", -1)

    @Test
    fun topRowFollowsNetworkState() {
        network(ConnectivityManager.TYPE_WIFI)
        connectTo("home")
        val main = openMain()
        var top = row(main, 0)
        // On Wi-Fi, the top row shows the SSID, the speed label and a speed ending in /s, and
        // boost starts type 11.
        assertEquals("home", top.text(R.id.item_tv_wifi_state))
        assertEquals(app.getString(R.string.curr_net_speed), top.text(R.id.item_tv_bg_state))
        assertTrue(top.text(R.id.item_tv_cur_speed).endsWith("/s"))
        assertEquals(11, click(top, R.id.item_tv_boost).type())

        // On mobile, the state label changes and boost starts type 15.
        network(ConnectivityManager.TYPE_MOBILE)
        refresh(main)
        top = row(main, 0)
        assertEquals(app.getString(R.string.mobile), top.text(R.id.item_tv_wifi_state))
        assertEquals(15, click(top, R.id.item_tv_boost).type())

        // With no network and Wi-Fi off, the boost button offers to open Wi-Fi, and clicking it
        // switches Wi-Fi on.
        network(null)
        wifi.isWifiEnabled = false
        refresh(main)
        top = row(main, 0)
        assertEquals(app.getString(R.string.network_no_open), top.text(R.id.item_tv_cur_speed))
        assertEquals(app.getString(R.string.open_now), top.text(R.id.item_tv_boost))
        click(top, R.id.item_tv_boost)
        assertTrue(wifi.isWifiEnabled)
    }

    @Test
    fun toolsRowOpensEachTool() {
        network(ConnectivityManager.TYPE_WIFI)
        val main = openMain()
        var tools = row(main, 1)
        // The speed test opens its own screen, and the other tools open the animation screen with
        // the types checked here.
        assertEquals(WifiTestSpeedActivity::class.java.name, click(tools, R.id.item_tv_network_speed_test)!!.component?.className)
        assertEquals(app.getString(R.string.item_wifi_top_anti_rubbing_net), tools.text(R.id.item_tv_network_check))
        assertEquals(14, click(tools, R.id.item_tv_network_check).type())
        assertEquals(18, click(tools, R.id.item_tv_network_boost).type())
        assertEquals(3, click(tools, R.id.item_tv_boost).type())
        assertEquals(2, click(tools, R.id.item_tv_cool).type())
        // With an empty cache, deep clean opens JunkCleanActivity; once a cache file exists, it
        // opens the clean animation with type 0.
        assertEquals(JunkCleanActivity::class.java.name, click(tools, R.id.item_tv_deep_clean)!!.component?.className)
        File(app.cacheDir, "junk.tmp").writeText("junk")
        assertEquals(0, click(tools, R.id.item_tv_deep_clean).type())

        // On mobile, the check button changes both its label and its target type.
        network(ConnectivityManager.TYPE_MOBILE)
        refresh(main)
        tools = row(main, 1)
        assertEquals(app.getString(R.string.safe_test_text), tools.text(R.id.item_tv_network_check))
        assertEquals(16, click(tools, R.id.item_tv_network_check).type())

        network(null)
        refresh(main)
        // With no network, the network section of the tools row is hidden.
        assertEquals(View.GONE, row(main, 1).findViewById<View>(R.id.item_lin_network).visibility)
    }

    @Test
    fun wifiEntriesShowLevelAndOpenInfo() {
        network(ConnectivityManager.TYPE_WIFI)
        connectTo("home")
        // The scan holds the connected SSID, another network and a blank name, and the rows show
        // the names exactly as given.
        shadowOf(wifi).setScanResults(listOf(scan("home"), scan("cafe"), scan(" ")))
        val main = openMain()
        val rows = (3..5).map { row(main, it) }
        assertEquals(listOf("home", "cafe", " "), rows.map { it.text(R.id.item_tv_wifi_name) })
        // Only the other network shows the connect view; the connected network and the blank name
        // do not.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.item_tv_connect).visibility })
        idle(600)
        // The row click saves the scan result, so WifiInfoActivity in mode 2 takes its SSID as the
        // title.
        rows[1].performClick()
        val info = Robolectric.buildActivity(WifiInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("cafe", info.title)

        // Robolectric's calculateSignalLevel gives the same share of the levels for every RSSI.
        for ((share, icon) in listOf(0f to R.drawable.icon_wifi_level_1, 0.5f to R.drawable.icon_wifi_level_2, 1f to R.drawable.icon_wifi_level_3)) {
            // Each share gives level 0, 1 or 2, which selects the row's icon on the next rebuild.
            ShadowWifiManager.setSignalLevelInPercent(share)
            refresh(main)
            val name = row(main, 3).findViewById<TextView>(R.id.item_tv_wifi_name)
            assertEquals(icon, shadowOf(name.compoundDrawables[0]).createdFromResId)
        }
    }

    @Test
    fun wifiOffRowSwitchesWifiOn() {
        wifi.isWifiEnabled = false
        network(null)
        val main = openMain()
        // Row 3 is the Wi-Fi-off row because Wi-Fi is disabled.
        click(row(main, 3), R.id.tv_open_wifi)
        assertTrue(wifi.isWifiEnabled)
    }

    @Test
    fun adRowShowsPlaceholderAndReusesIt() {
        val main = openMain()
        val ad = row(main, 2).findViewById<FrameLayout>(R.id.item_fl_ad)
        assertEquals(View.VISIBLE, ad.visibility)
        // The ad view placed on the first bind must be the same object after the list is rebuilt.
        val shown = ad.getChildAt(0)
        refresh(main)
        assertSame(shown, row(main, 2).findViewById<FrameLayout>(R.id.item_fl_ad).getChildAt(0))
    }

    @Test
    fun secondTapWithin500msIsIgnored() {
        val tools = row(openMain(), 1)
        assertEquals(2, click(tools, R.id.item_tv_cool).type())
        // This click comes right after the last one, within 500 ms, so no screen starts.
        tools.findViewById<View>(R.id.item_tv_cool).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        // After click's 600 ms wait, the tap goes through again.
        assertEquals(2, click(tools, R.id.item_tv_cool).type())
    }
}
