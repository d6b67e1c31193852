/*
 * Startup task that hands the SDK options to the TapDB singleton; trackEvent reads those options
 * and throws if this has not run.
 */
package com.taptap.sdk.db

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

@Initialize
class DBInitializeTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        TapDB.getInstance().init(options)
    }
}
