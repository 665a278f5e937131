/*
 * Opens a dialog built from two string resources when the span's text is clicked; TermsClickSpan
 * passes its own pair.
 */
package com.alvaza.cmwifi

import android.app.AlertDialog
import android.text.style.ClickableSpan
import android.view.View
import com.lingdong.wifilink.key.R

/** Shows the privacy policy in a dialog titled with the link's text. */
open class PrivacyClickSpan(
    private val title: Int = R.string.privacy_link,
    private val text: Int = R.string.privacy_text
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The OK button has no listener, so it only closes the dialog.
        AlertDialog.Builder(widget.context).setTitle(title).setMessage(text)
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
