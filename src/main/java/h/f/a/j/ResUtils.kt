/*
 * Looks up string resources through the application context, so no activity is needed.
 */
package h.f.a.j

import com.alvaza.cmwifi.HApplication

object ResUtils {
    fun getString(id: Int): String = HApplication.getInstance().getString(id)
}
