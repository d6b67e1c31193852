/*
 * Holds the one game-facing moment listener; assigning replaces any earlier one.
 */
package com.taptap.sdk.moment

object TapTapMoment {
    /** Hears every moment code (see MomentInitializeTask). */
    @JvmField
    var tapMomentCallback: TapMomentCallback? = null

    fun interface TapMomentCallback {
        fun onCallback(code: Int, msg: String?)
    }
}
