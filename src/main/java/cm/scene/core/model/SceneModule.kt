/*
 * Gives scene code its content item and logs the opening of the content scene as "scene
 * baidu_opened".
 */
package cm.scene.core.model

import app.core.common.stat.Tracker
import cm.scene.feed.ContentItem

class SceneModule {
    /** The content item that the content-feed scene opens. */
    fun getCpuData(): ContentItem? = ContentItem()

    fun onBaiduSceneOpened() = Tracker.log("scene", "baidu_opened")
}
