/*
 * Builds the moment module's startup task list: one Task for MomentInitializeTask whose dependency
 * set names the gid, db and login initialize tasks, the same three listed in that class's
 * @Initialize annotation.
 */
package com.taptap.sdk.initialize

import com.taptap.sdk.moment.MomentInitializeTask
import com.taptap.sdk.startup.task.Task

class Sdk_tap_moment_TaskFactory {
    fun create(): List<Task> {
        val list = mutableListOf<Task>()
        list.add(
            Task(
                "MomentInitializeTask",
                MomentInitializeTask::class.java,
                false, 0,
                setOf(
                    "com.taptap.sdk.gid.GidInitializeTask",
                    "com.taptap.sdk.db.DBInitializeTask",
                    "com.taptap.sdk.login.internal.LoginInitializeTask"
                )
            )
        )
        return list
    }
}
