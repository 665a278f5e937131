/*
 * Keeps the guide's settings in the shared instance: the screen size and preview image for
 * drawing, and the activity to open afterwards. showGuide arms a one-shot flag, and
 * onWallpaperSet, which the running wallpaper calls, uses up that flag. setTargetActivity must
 * therefore come before the wallpaper reports in.
 */
package cm.wallpaper.core

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alvaza.cmwifi.HApplication

/** Keeps what the wallpaper guide set up, for LiveWallpaperService to draw and act on. */
class WallpaperModule {
    var screenWidth = 0
        private set
    var screenHeight = 0
        private set
    var previewRes = 0
        private set
    private var target: Class<*>? = null
    private var extras: Bundle? = null
    private var guideShown = false

    fun isWallpaperSet(): Boolean {
        val context = HApplication.getInstance()
        // This is true only when the live wallpaper belongs to this package; a static wallpaper
        // has null info and so gives false.
        return WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
    }

    fun setScreenSize(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height
    }

    fun setPreviewImage(resId: Int) {
        previewRes = resId
    }

    fun setTargetActivity(cls: Class<*>, extras: Bundle?) {
        target = cls
        this.extras = extras
    }

    /** Opens the system preview of the app's live wallpaper. */
    fun showGuide(activity: Activity) {
        guideShown = true
        activity.startActivity(
            Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(activity, LiveWallpaperService::class.java)
            )
        )
    }

    /** The first time the wallpaper runs as the set one after showGuide, the target activity opens. */
    fun onWallpaperSet(context: Context) {
        val cls = target ?: return
        // Without a guide shown since the last opening, such as on a later redraw, nothing opens.
        if (!guideShown) return
        // The flag is cleared before starting, so repeated redraws open the target once per guide.
        guideShown = false
        // The context here is the wallpaper service, which cannot start an activity without a new
        // task.
        val intent = Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }
}
