/*
 * Records a named event as a click line through Tracker.
 */
package h.f.a.h

import app.core.common.stat.Tracker

object Analytics {
    fun track(event: String) = Tracker.logClick(event)
}
