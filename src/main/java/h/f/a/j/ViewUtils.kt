/*
 * Shows or hides a view by passing it to ViewUtil's visible or gone.
 */
package h.f.a.j

import android.view.View
import app.core.common.utils.ViewUtil

object ViewUtils {
    fun show(view: View) = ViewUtil.visible(view)

    fun hide(view: View) = ViewUtil.gone(view)
}
