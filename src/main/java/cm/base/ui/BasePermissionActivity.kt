/*
 * Runs the permission step of the launch. Subclasses supply the permissions, the tip, the ad slot
 * and container, the delay and the main-screen launch, and they receive the grant or deny outcome.
 * enterApp either reports everything granted at once or sends the missing permissions to the
 * system dialog, whose answer returns through onRequestPermissionsResult. initData then schedules
 * the splash ad and the main launch.
 */
package cm.base.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.Toast
import cm.lib.utils.PermissionUtil
import cm.mediation.core.AdFactory
import cm.mediation.core.ad.manager.AdModule

/**
 * The permission step and splash hand-off: enterApp asks for the missing permissions, and
 * initData shows the splash ad and launches the main screen after the splash delay.
 */
abstract class BasePermissionActivity : Activity() {
    abstract fun getPermissions(): Array<String>
    abstract fun getPermissionTip(): String?
    abstract fun initAfterPermission()
    abstract fun onPermissionsGranted(granted: MutableList<String?>?)
    abstract fun onPermissionsDenied(denied: MutableList<String?>?)
    abstract fun getAdSlot(): String?
    abstract fun getAdContainer(): FrameLayout?
    abstract fun getSplashDelay(): Long
    abstract fun launchMain()

    fun enterApp() {
        // Only permissions not yet held are requested; when none are missing, the full list is
        // reported as granted and no dialog appears.
        val missing = PermissionUtil.getDeniedPermissions(this, *getPermissions())
        if (missing.isEmpty()) {
            onPermissionsGranted(getPermissions().toMutableList())
        } else {
            requestPermissions(missing.toTypedArray(), REQUEST_PERMISSIONS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val granted = mutableListOf<String?>()
        val denied = mutableListOf<String?>()
        // A permission with no grant result at its index counts as denied.
        permissions.forEachIndexed { i, permission ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted += permission else denied += permission
        }
        // A single denial takes the denied path. The tip toast shows first, and the permissions
        // that were granted are not reported.
        if (denied.isEmpty()) {
            onPermissionsGranted(granted)
        } else {
            Toast.makeText(this, getPermissionTip(), Toast.LENGTH_SHORT).show()
            onPermissionsDenied(denied)
        }
    }

    /** The ad is shown in a posted task, so that the load that follows this call comes first. */
    fun initData() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            AdFactory.getInstance().createInstance(AdModule::class.java).showAd(getAdSlot(), getAdContainer())
        }
        // Both tasks run on the main looper. The ad task runs on the next pass, and launchMain
        // runs after the delay; with a delay of 2000 ms, for example, the main screen starts 2000
        // ms after this call.
        handler.postDelayed({ launchMain() }, getSplashDelay())
    }

    companion object {
        const val REQUEST_PERMISSIONS = 100
    }
}
