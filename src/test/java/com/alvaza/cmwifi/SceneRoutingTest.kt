/*
 * Checks where each launch scene leads. With permissions granted, the splash always starts
 * MainActivity first and then the scene's own screen, with the expected type, origin and extras. A
 * denied permission or an empty scene opens MainActivity alone, and the content scene opens the
 * main tab and logs its events.
 */
package com.alvaza.cmwifi

import android.content.Intent
import android.content.pm.PackageManager
import app.core.common.config.Constants
import app.core.common.stat.Tracker
import app.core.common.utils.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class SceneRoutingTest : AppTest() {
    private fun launchScene(scene: String): SplashActivity {
        val splash = launch(Intent().putExtra("intent_extra_scene", scene))
        // Waits past the splash delay so that both starts have happened.
        idle(2000)
        return splash
    }

    /** The screens opened (the wallpaper guide left out). */
    private fun screens() = started().filter { it.component != null }

    private fun Intent.describe() =
        "${component!!.className.substringAfterLast('.')} ${getIntExtra("type", -1)} ${getStringExtra("from")}"

    @Test
    fun grantedScenesOpenTheirScreenAfterMain() {
        agreedAndGranted()
        val expected = mapOf(
            "pull_clean" to "CourseAnimActivity 0 alert",
            "page_wifi" to "CourseAnimActivity 11 alert",
            "pull_install" to "SecurityScanActivity -1 alert",
            "page_charge" to "CourseAnimActivity 3 alert",
            "pull_cool" to "CourseAnimActivity 2 alert",
            "page_boost" to "CourseAnimActivity 1 alert",
        )
        // started() drains the queue of started activities, so each scene sees only its own
        // starts.
        for ((scene, screen) in expected) {
            launchScene(scene)
            val intents = screens()
            assertEquals(scene, listOf("MainActivity -1 null", screen), intents.map { it.describe() })
            when (scene) {
                "pull_clean" -> assertEquals(Constants.CLEAN_ANIM_DATA, intents[1].getStringExtra("data"))
                "page_charge" -> assertTrue(intents[1].getBooleanExtra("charging", false))
                "pull_install" -> assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intents[1].flags)
            }
        }
        // An empty scene string opens nothing beyond the main screen.
        launchScene("")
        assertEquals(listOf("MainActivity -1 null"), screens().map { it.describe() })
    }

    @Test
    fun deniedPermissionOpensOnlyMain() {
        PrefUtil.putBoolean("permissioned", true)
        val splash = launch(Intent().putExtra("intent_extra_scene", "pull_clean"))
        val request = shadowOf(splash).lastRequestedPermission
        // There is one result for the one requested permission, and it is denied, so the scene's
        // screen never opens.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle(2000)
        assertEquals(listOf("MainActivity -1 null"), screens().map { it.describe() })
    }

    @Test
    fun baiduSceneOpensMainTabAndClicksContent() {
        agreedAndGranted()
        launchScene("pull_baidu")
        // single() shows that exactly one screen opened, with tab index 0.
        assertEquals(0, screens().single().getIntExtra("main_tab_index", -1))
        assertTrue(ShadowLog.getLogsForTag(Tracker.TAG).any { it.msg == "scene baidu_opened" })
        // Exactly one line under the ContentFeed tag is expected for the scene.
        assertEquals(1, ShadowLog.getLogsForTag("ContentFeed").size)
    }
}
