/*
 * Keeps the dismissal hook that the close confirmation calls; it holds no state.
 */
package com.taptap.sdk.moment.legacy.widget.dialog

object BottomSheet {
    /** The moment page of this build opens no native bottom sheet, so none is left to dismiss. */
    fun dismissWhenShow() {}
}
