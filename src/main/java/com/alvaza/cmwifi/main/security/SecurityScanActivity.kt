/*
 * The security scan screen, which the pull_install scene opens in a cleared task.
 */
package com.alvaza.cmwifi.main.security

import android.app.Activity

class SecurityScanActivity : Activity()
