/*
 * Shared launch helper for the screens' start methods. Each value must be a type that bundleOf
 * accepts, or the call throws.
 */
package com.alvaza.cmwifi.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/** Starts a screen with the extras, in a new task when the context is no Activity. */
fun Context.startScreen(cls: Class<out Activity>, vararg extras: Pair<String, Any?>) {
    val intent = Intent(this, cls).putExtras(bundleOf(*extras))
    // A non-activity context has no task to join, and the start fails without this flag.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
