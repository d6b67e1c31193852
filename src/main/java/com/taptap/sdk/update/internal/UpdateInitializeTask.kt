/*
 * Hooks the update component into SDK startup, declared as depending on the GID and database
 * tasks, and hands the context and options to TapUpdateInternal.init.
 */
package com.taptap.sdk.update.internal

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

/**
 * 更新组件自动初始化任务，依赖 GID 与数据库初始化任务。
 */
@Initialize(
    dependsOn = [
        "com.taptap.sdk.gid.GidInitializeTask",
        "com.taptap.sdk.db.DBInitializeTask",
    ],
)
class UpdateInitializeTask : InitializeTask {
    override fun execute(
        context: Context,
        options: TapTapSdkOptions,
    ) {
        // Does nothing else; all setup work is delegated.
        TapUpdateInternal.init(context, options)
    }
}
