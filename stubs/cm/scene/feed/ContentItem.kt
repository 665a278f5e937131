// Stand-in for the content-feed SDK's item: no feed is fetched; a click is reported to the log.
package cm.scene.feed

import android.util.Log
import android.view.View

class ContentItem {
    fun handleClick(view: View) {
        Log.i("ContentFeed", "click in ${view.javaClass.simpleName}")
    }
}
