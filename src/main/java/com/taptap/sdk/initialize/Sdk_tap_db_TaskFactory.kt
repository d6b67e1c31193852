/*
 * Describes the event database's one startup task, with no dependencies, for TapTapStartup to run.
 */
package com.taptap.sdk.initialize

import com.taptap.sdk.db.DBInitializeTask
import com.taptap.sdk.startup.task.Task

class Sdk_tap_db_TaskFactory {
    fun create(): List<Task> = listOf(Task("DBInitializeTask", DBInitializeTask::class.java, false, 0, setOf()))
}
