/*
 * Marks a startup task class and names the tasks it must follow; runtime retention lets reflection
 * read it.
 */
package com.taptap.sdk.startup.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Initialize(val dependsOn: Array<String> = [])
