/*
 * Starts the SDK: stores the options in TapTapKit, then gathers each module's startup tasks and
 * runs them in list order, dependencies first.
 */
package com.taptap.sdk.startup

import com.taptap.sdk.initialize.Sdk_tap_db_TaskFactory
import com.taptap.sdk.initialize.Sdk_tap_gid_TaskFactory
import com.taptap.sdk.initialize.Sdk_tap_login_TaskFactory
import com.taptap.sdk.initialize.Sdk_tap_moment_TaskFactory
import com.taptap.sdk.initialize.Sdk_tap_update_TaskFactory
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.startup.task.Task

object TapTapStartup {
    @JvmStatic
    fun start(options: TapTapSdkOptions) {
        // Options go in first because tasks, and the code they call, read them through TapTapKit.
        TapTapKit.options = options
        execute(
            Sdk_tap_gid_TaskFactory().create() + Sdk_tap_db_TaskFactory().create() +
                Sdk_tap_login_TaskFactory().create() + Sdk_tap_moment_TaskFactory().create() +
                Sdk_tap_update_TaskFactory().create(),
            options
        )
    }

    /** Runs each task once, after the tasks its dependsOn names. */
    internal fun execute(tasks: List<Task>, options: TapTapSdkOptions) {
        val byClass = tasks.associateBy { it.clazz.name }
        val started = HashSet<String>()
        fun run(task: Task) {
            // Marking before the dependencies run ends cycles: with A needing B and B needing A, B
            // runs first, then A, each once.
            if (!started.add(task.clazz.name)) return
            task.dependsOn.forEach { byClass[it]?.let(::run) }
            // Each run builds a fresh instance through the no-argument constructor, which every
            // task class needs.
            task.clazz.getDeclaredConstructor().newInstance().execute(options.context, options)
        }
        tasks.forEach(::run)
    }
}
