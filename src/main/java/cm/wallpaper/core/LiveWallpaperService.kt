/*
 * Draws the wallpaper whenever the system asks for a redraw, taking the size and image from the
 * shared WallpaperModule, and then tells the module that it runs as the set wallpaper.
 */
package cm.wallpaper.core

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import cm.wallpaper.WallpaperFactory

/** The app's live wallpaper: the preview image scaled to the screen size. */
class LiveWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = object : Engine() {
        override fun onSurfaceRedrawNeeded(holder: SurfaceHolder) {
            val module = WallpaperFactory.getInstance().createInstance(WallpaperModule::class.java)
            // With no canvas available, the redraw ends before the module hears anything.
            val canvas = holder.lockCanvas() ?: return
            // A resource id of 0 means no image was set, so nothing is drawn.
            if (module.previewRes != 0) {
                val image = BitmapFactory.decodeResource(resources, module.previewRes)
                // The null source rect takes the whole bitmap and stretches it to the stored size;
                // at 0 by 0 nothing shows.
                canvas.drawBitmap(image, null, Rect(0, 0, module.screenWidth, module.screenHeight), null)
            }
            holder.unlockCanvasAndPost(canvas)
            // The preview that the guide opens skips this step, so the target opens only once the
            // wallpaper is really set.
            if (!isPreview) module.onWallpaperSet(this@LiveWallpaperService)
        }
    }
}
