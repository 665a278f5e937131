/*
 * Holds the runtime permissions that the splash requests and that the tests grant.
 */
package app.core.common

import android.Manifest

object PermissionList {
    /** Scan results and the connected SSID need the location permission. */
    val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
}
