/*
 * Narrows the given permissions to those the context does not hold, keeping their order; passing
 * none returns an empty list.
 */
package cm.lib.utils

import android.content.Context
import android.content.pm.PackageManager

object PermissionUtil {
    fun getDeniedPermissions(context: Context, vararg permissions: String): List<String> =
        permissions.filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
}
