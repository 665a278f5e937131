/*
 * Checks that every string id in cm.lib.R resolves through the app to non-empty text, and names
 * the field when one fails.
 */
package com.alvaza.cmwifi

import org.junit.Assert.assertTrue
import org.junit.Test

class StringTableTest : AppTest() {
    @Test
    fun everyCmLibStringIdResolvesInTheAppTable() {
        for (field in Class.forName("cm.lib.R\$string").fields) {
            assertTrue(field.name, app.getString(field.getInt(null)).isNotEmpty())
        }
    }
}
