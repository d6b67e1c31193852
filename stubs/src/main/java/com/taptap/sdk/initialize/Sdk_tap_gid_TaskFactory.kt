// Stand-in for the device-identity module's task factory (see GidInitializeTask).
package com.taptap.sdk.initialize

import com.taptap.sdk.gid.GidInitializeTask
import com.taptap.sdk.startup.task.Task

class Sdk_tap_gid_TaskFactory {
    fun create(): List<Task> = listOf(Task("GidInitializeTask", GidInitializeTask::class.java, false, 0, setOf()))
}
