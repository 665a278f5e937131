/*
 * The deep-clean screen. The tools row opens it when CleanService finds no cache file, and it
 * passes the origin as from.
 */
package com.alvaza.cmwifi.main.new_clean

import android.app.Activity
import android.content.Context
import com.alvaza.cmwifi.main.startScreen

class JunkCleanActivity : Activity() {
    companion object {
        fun start(context: Context, from: String?) = context.startScreen(JunkCleanActivity::class.java, "from" to from)
    }
}
