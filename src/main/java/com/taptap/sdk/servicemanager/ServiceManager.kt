/*
 * Process-wide registry keyed by the exact class; a second registration replaces the first, and a
 * lookup with nothing registered gives null.
 */
package com.taptap.sdk.servicemanager

object ServiceManager {
    private val services = HashMap<Class<*>, Any>()

    fun <T : Any> registerService(clazz: Class<T>, service: T) {
        services[clazz] = service
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(clazz: Class<T>): T? = services[clazz] as T?
}
