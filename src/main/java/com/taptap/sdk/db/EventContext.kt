/*
 * One random session id per instance plus an atomic counter that callers share; TapDB holds a
 * single instance, so all its events share one session.
 */
package com.taptap.sdk.db

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class EventContext {
    private val sessionId = UUID.randomUUID().toString()
    private val eventIndex = AtomicInteger()

    fun getSessionId(): String = sessionId

    fun getEventIndex(): AtomicInteger = eventIndex
}
