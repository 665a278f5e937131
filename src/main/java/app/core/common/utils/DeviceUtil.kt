/*
 * Answers app-state and device questions: whether MainActivity is alive, which LaunchGuard reads,
 * and whether the device supports wallpapers.
 */
package app.core.common.utils

import android.app.WallpaperManager
import android.content.Context

object DeviceUtil {
    /** Set by MainActivity from its onCreate to its onDestroy. */
    var mainActivityAlive = false

    fun isMainActivityAlive() = mainActivityAlive

    fun isWallpaperSupported(context: Context) = WallpaperManager.getInstance(context).isWallpaperSupported
}
