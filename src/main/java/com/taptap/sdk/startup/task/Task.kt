package com.taptap.sdk.startup.task

/** One startup task as a module's factory describes it; dependsOn names task classes. */
class Task(
    val name: String,
    val clazz: Class<out InitializeTask>,
    val async: Boolean,
    val priority: Int,
    val dependsOn: Set<String>,
)
