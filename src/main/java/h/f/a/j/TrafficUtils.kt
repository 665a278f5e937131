/*
 * One shared meter keeps the byte count and time of the previous reading; each currentSpeed call
 * measures against that reading and then replaces it.
 */
package h.f.a.j

import android.net.TrafficStats
import android.os.SystemClock
import android.text.format.Formatter
import com.alvaza.cmwifi.HApplication

/** The download speed: bytes received a second since the previous call. */
class TrafficUtils private constructor() {
    private var lastBytes = TrafficStats.getTotalRxBytes()
    private var lastTime = SystemClock.elapsedRealtime()

    fun currentSpeed(): String {
        val bytes = TrafficStats.getTotalRxBytes()
        val now = SystemClock.elapsedRealtime()
        // For example, 500000 more bytes over 2000 ms gives 250000 bytes a second; a second call
        // in the same millisecond returns 0 instead of dividing by zero.
        val speed = if (now > lastTime) (bytes - lastBytes) * 1000 / (now - lastTime) else 0
        lastBytes = bytes
        lastTime = now
        return Formatter.formatShortFileSize(HApplication.getInstance(), speed) + "/s"
    }

    companion object {
        private val instance = TrafficUtils()

        fun getInstance() = instance
    }
}
