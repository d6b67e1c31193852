/*
 * Holds the SDK options globally; TapTapStartup.start sets them first, and both getters throw
 * until it has.
 */
package com.taptap.sdk.kit.internal

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions

object TapTapKit {
    lateinit var options: TapTapSdkOptions

    @JvmStatic
    fun getContext(): Context = options.context

    @JvmStatic
    fun isRND(): Boolean = options.isRND
}
