/*
 * The speed test screen opened from the tools row; the class adds nothing to Activity.
 */
package com.alvaza.cmwifi.main.network

import android.app.Activity

class WifiTestSpeedActivity : Activity()
