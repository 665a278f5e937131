/*
 * Tells whether a clean type has anything to clean; every type other than 0 gives false.
 */
package h.f.a.f.k

import com.alvaza.cmwifi.HApplication

class CleanService {
    /** Type 0 is cache junk: any file in the app's cache folders. */
    fun canClean(type: Int): Boolean {
        if (type != 0) return false
        val context = HApplication.getInstance()
        // A missing external cache is dropped by listOfNotNull, and the search stops at the first
        // file found.
        return listOfNotNull(context.cacheDir, context.externalCacheDir).any { dir -> dir.walk().any { it.isFile } }
    }
}
