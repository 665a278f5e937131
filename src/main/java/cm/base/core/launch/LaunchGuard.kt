/*
 * Decides whether a splash launch is cut short. All three conditions must hold, so any scene extra
 * always lets the launch through.
 */
package cm.base.core.launch

import android.content.Intent
import app.core.common.utils.DeviceUtil

/**
 * Once showing is turned off, a plain launch (no scene) while MainActivity is alive returns the
 * user to the running main screen instead of a second splash.
 */
class LaunchGuard {
    private var showAllowed = true

    fun setShowAllowed(allowed: Boolean) {
        showAllowed = allowed
    }

    /**
     * A null intent counts as having no scene, so it can still be intercepted.
     */
    fun shouldIntercept(intent: Intent?) =
        !showAllowed && DeviceUtil.isMainActivityAlive() && intent?.hasExtra("intent_extra_scene") != true
}
