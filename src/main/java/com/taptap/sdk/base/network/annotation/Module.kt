/*
 * Marks a class with a module name and version that reflection can read at runtime.
 */
package com.taptap.sdk.base.network.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Module(val name: String, val version: String)
