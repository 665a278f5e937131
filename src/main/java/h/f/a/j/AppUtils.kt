/*
 * Reads integer preferences, returning 0 when the key is absent, and strips quotes and outer
 * blanks from SSIDs.
 */
package h.f.a.j

import app.core.common.utils.PrefUtil

object AppUtils {
    fun getInt(key: String) = PrefUtil.prefs.getInt(key, 0)

    /** The SSID without quotes and outer blanks. */
    fun trim(ssid: String?) = ssid?.replace("\"", "")?.trim()
}
