/*
 * Base class for the Robolectric tests. It reaches the app, moves the main looper forward in
 * virtual time, reads started intents and brings up a running MainActivity. Before each test,
 * showing is allowed again on the shared LaunchGuard. After each test, every MainActivity opened
 * here is destroyed, so DeviceUtil no longer reports one alive. openMain is the path most tests
 * take: it grants permissions, launches, waits past the splash and builds the main screen from the
 * intent that was started.
 */
package com.alvaza.cmwifi

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.common.PermissionList
import app.core.common.utils.PrefUtil
import cm.base.ServiceLocator
import cm.base.core.launch.LaunchGuard
import com.alvaza.cmwifi.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Runs the app from SplashActivity, as the launcher starts it; app-wide singletons are reset. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication() as HApplication
    private val mains = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun allowSplash() = ServiceLocator.getInstance().createInstance(LaunchGuard::class.java).setShowAllowed(true)

    @After
    fun closeMain() = mains.forEach { it.pause().stop().destroy() }

    fun launch(intent: Intent = Intent()): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    /**
     * Runs every task due within ms of the paused clock; 0 runs only the tasks due now.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The started activities, oldest first (Robolectric hands out the newest first). */
    fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()

    /** The agreement was accepted and the permissions granted on an earlier launch. */
    fun agreedAndGranted() {
        // The stored flag is what lets a later launch skip the agreement.
        PrefUtil.putBoolean("permissioned", true)
        shadowOf(app).grantPermissions(*PermissionList.PERMISSIONS)
    }

    fun openMain(): ActivityController<MainActivity> {
        agreedAndGranted()
        launch()
        idle(2000)
        // Picks the MainActivity start and skips others, such as the wallpaper guide.
        val intent = started().first { it.component?.className == MainActivity::class.java.name }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { mains += it }
    }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
