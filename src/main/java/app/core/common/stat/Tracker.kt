/*
 * Formats each event as a kind then a name on one info line, the form the tests match; for
 * example, log("scene", "baidu_opened") writes "scene baidu_opened".
 */
package app.core.common.stat

import android.util.Log

/** The program has no analytics SDK: every event goes to the Android log under one tag. */
object Tracker {
    const val TAG = "Stat"

    fun logClick(name: String) = log("click", name)

    fun logShow() = log("show", "agreement")

    internal fun log(kind: String, name: String) {
        Log.i(TAG, "$kind $name")
    }
}
