/*
 * Holds a shared string constant that is passed as the clean screen's data extra.
 */
package app.core.common.config

object Constants {
    /** Handed to the clean animation as its data. */
    const val CLEAN_ANIM_DATA = "clean_anim"
}
