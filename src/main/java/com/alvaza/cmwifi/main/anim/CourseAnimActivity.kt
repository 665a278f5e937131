/*
 * Starts the animation screen with a type and an origin, plus a data string or a charging flag
 * depending on the entry point.
 */
package com.alvaza.cmwifi.main.anim

import android.app.Activity
import android.content.Context
import com.alvaza.cmwifi.main.startScreen

/** The animation screen for a tool (type); the animations themselves are not in this program. */
class CourseAnimActivity : Activity() {
    companion object {
        fun start(context: Context, type: Int, from: String?) =
            context.startScreen(CourseAnimActivity::class.java, "type" to type, "from" to from)

        /**
         * The clean scene passes Constants.CLEAN_ANIM_DATA here, and the routing test expects it
         * in the data extra.
         */
        fun startClean(context: Context, type: Int, data: String?, from: String?) =
            context.startScreen(CourseAnimActivity::class.java, "type" to type, "data" to data, "from" to from)

        fun startCharge(context: Context, type: Int, charging: Boolean, from: String?) =
            context.startScreen(CourseAnimActivity::class.java, "type" to type, "charging" to charging, "from" to from)
    }
}
