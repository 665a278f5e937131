// Stand-in for the ad SDK's ad module: no ad network is reached; a loaded slot shows a placeholder.
package cm.mediation.core.ad.manager

import android.view.ViewGroup
import android.widget.TextView

class AdModule {
    private val loaded = HashSet<String>()

    fun loadAd(slot: String, scene: String) {
        loaded += slot
    }

    /** Puts a placeholder ad view into the container for a loaded slot. */
    fun showAd(slot: String?, container: ViewGroup?): Boolean {
        if (container == null || slot !in loaded) return false
        container.removeAllViews()
        container.addView(TextView(container.context).apply { text = "广告" })
        return true
    }
}
