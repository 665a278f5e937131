/*
 * Switches a view between shown and gone, and gone also frees its layout space.
 */
package app.core.common.utils

import android.view.View

object ViewUtil {
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    fun gone(view: View) {
        view.visibility = View.GONE
    }
}
