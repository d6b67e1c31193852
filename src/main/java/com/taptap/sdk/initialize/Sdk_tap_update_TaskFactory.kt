/*
 * Builds the update module's startup task list, holding one Task for UpdateInitializeTask that
 * names the gid and db initialize tasks, by fully qualified class name, as its dependencies.
 */
package com.taptap.sdk.initialize

import com.taptap.sdk.startup.task.Task
import com.taptap.sdk.update.internal.UpdateInitializeTask

class Sdk_tap_update_TaskFactory {
    fun create(): List<Task> {
        val list = mutableListOf<Task>()
        list.add(
            Task(
                "UpdateInitializeTask",
                UpdateInitializeTask::class.java,
                false, 0,
                setOf(
                    "com.taptap.sdk.gid.GidInitializeTask",
                    "com.taptap.sdk.db.DBInitializeTask"
                )
            )
        )
        return list
    }
}
