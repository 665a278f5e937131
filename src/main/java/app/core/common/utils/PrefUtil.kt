/*
 * Reads and writes the app's preferences. The file is fetched from HApplication on every access,
 * so any call before HApplication.onCreate has set its instance throws.
 */
package app.core.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.alvaza.cmwifi.HApplication

/** The app's one preferences file. */
object PrefUtil {
    val prefs: SharedPreferences
        get() = HApplication.getInstance().getSharedPreferences("app", Context.MODE_PRIVATE)

    /**
     * apply writes to disk in the background, but getBoolean sees the new value at once.
     */
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, default: Boolean) = prefs.getBoolean(key, default)
}
