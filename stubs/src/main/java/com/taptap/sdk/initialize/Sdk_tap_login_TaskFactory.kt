// Stand-in for the sign-in module's task factory (see LoginInitializeTask).
package com.taptap.sdk.initialize

import com.taptap.sdk.login.internal.LoginInitializeTask
import com.taptap.sdk.startup.task.Task

class Sdk_tap_login_TaskFactory {
    fun create(): List<Task> = listOf(Task("LoginInitializeTask", LoginInitializeTask::class.java, false, 0, setOf()))
}
