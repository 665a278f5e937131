package com.alvaza.cmwifi

import com.lingdong.wifilink.key.R

/** Shows the terms of service in a dialog titled with the link's text. */
class TermsClickSpan : PrivacyClickSpan(R.string.term_of_service, R.string.terms_text)
