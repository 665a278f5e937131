/*
 * Logs wallpaper events through Tracker with the kind wallpaper.
 */
package app.core.common.stat

object StatUtil {
    fun logWallpaper(action: String) = Tracker.log("wallpaper", action)
}
