/*
 * Covers the splash from first launch to the main screen: the agreement panel and its links,
 * refusing the agreement, the permission request and its tip, the splash ad and the MainActivity
 * start with the launch extras, later launches that skip the agreement, the launch guard over a
 * running main screen, and when the wallpaper guide opens.
 */
package com.alvaza.cmwifi

import android.Manifest
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.core.common.PermissionList
import app.core.common.utils.PrefUtil
import cm.wallpaper.core.LiveWallpaperService
import com.alvaza.cmwifi.main.MainActivity
import com.lingdong.wifilink.key.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class SplashActivityTest : AppTest() {
    private fun SplashActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun firstLaunchShowsAgreementAndDisagreeCloses() {
        val splash = launch()
        // Before agreement the bottom panel is shown and the app name is hidden;
        // laterLaunchSkipsAgreement checks the reverse.
        assertEquals(View.VISIBLE, splash.visibility(R.id.lin_bottom))
        assertEquals(View.GONE, splash.visibility(R.id.tv_app_name))
        // The expected text is the app name formatted into the first part, then the two link texts
        // joined by a fixed separator, then the closing part.
        val text = app.getString(R.string.splash_content1, app.getString(R.string.app_name)) +
            app.getString(R.string.term_of_service) + "和" + app.getString(R.string.privacy_link) +
            app.getString(R.string.splash_content2)
        assertEquals(text, splash.window.decorView.text(R.id.tv_service))
        splash.findViewById<View>(R.id.tv_no_agree).performClick()
        assertTrue(splash.isFinishing)
        // A fresh launch shows the agreement again, so refusing it is not remembered.
        assertEquals(View.VISIBLE, launch().visibility(R.id.lin_bottom))
    }

    @Test
    fun agreeAsksPermissionsThenShowsAdAndStartsMain() {
        // The from and notification_wifi_status extras must reach the main screen unchanged.
        val splash = launch(Intent().putExtra("from", "push").putExtra("notification_wifi_status", 1))
        splash.findViewById<View>(R.id.tv_agree).performClick()
        val request = shadowOf(splash).lastRequestedPermission
        assertArrayEquals(PermissionList.PERMISSIONS, request.requestedPermissions)
        // A denial still continues: the tip toast appears and the agreement is stored as accepted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.permission_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(PrefUtil.getBoolean("permissioned", false))
        // The network watch has already stored a state by this point.
        assertTrue(PrefUtil.prefs.contains("network_state"))
        // idle() runs only the posted ad task, and the main start waits for the splash delay.
        idle()
        assertEquals(1, splash.findViewById<FrameLayout>(R.id.fl_ad).childCount)
        idle(2000)
        val main = started().single { it.component != null }
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // MainActivity starts in a new, cleared task, so the splash is not left beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        assertEquals("push", main.getStringExtra("from"))
        assertEquals(1, main.getIntExtra("notification_wifi_status", -1))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterLaunchSkipsAgreement() {
        agreedAndGranted()
        val splash = launch()
        assertEquals(View.GONE, splash.visibility(R.id.lin_bottom))
        assertEquals(View.VISIBLE, splash.visibility(R.id.tv_app_name))
        // Permissions granted earlier mean no request is made.
        assertNull(shadowOf(splash).lastRequestedPermission)
        idle(2000)
        // MainActivity starts before the wallpaper guide, so it comes first.
        assertEquals(MainActivity::class.java.name, started().first().component?.className)
    }

    @Test
    fun termsAndPrivacyLinksOpenTheirDocuments() {
        val service = launch().findViewById<TextView>(R.id.tv_service)
        // Both spans are found in the Spanned text, terms first and then privacy.
        val links = (service.text as Spanned).getSpans(0, service.length(), ClickableSpan::class.java)
        val titles = links.map {
            // Each click opens an AlertDialog, and its title shows which document the span opened.
            it.onClick(service)
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString()
        }
        assertEquals(listOf(R.string.term_of_service, R.string.privacy_link).map(app::getString), titles)
    }

    @Test
    fun launchGuardOnlyClosesSplashOverRunningMain() {
        openMain()
        val splash = launch()
        idle(2000)
        assertTrue(splash.isFinishing)
        // openMain has already drained its own starts, so an empty list means the guarded splash
        // started nothing.
        assertEquals(emptyList<Intent>(), started())
    }

    @Test
    fun wallpaperGuideOpensOnlyWhenSupportedAndNotSet() {
        agreedAndGranted()
        launch()
        idle(2000)
        // Position 1 holds the guide, since MainActivity starts first.
        val guide = started()[1]
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, guide.action)
        val service = ComponentName(app, LiveWallpaperService::class.java)
        assertEquals(service, guide.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))

        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT)
        WallpaperManager.getInstance(app).setWallpaperComponent(service)
        launch()
        idle(2000)
        // With this app's wallpaper set, only MainActivity starts.
        assertEquals(1, started().size)

        shadowOf(WallpaperManager.getInstance(app)).setIsWallpaperSupported(false)
        launch()
        idle(2000)
        // With wallpapers reported unsupported, again only MainActivity starts.
        assertEquals(1, started().size)
    }
}
