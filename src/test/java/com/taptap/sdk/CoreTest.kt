/*
 * Checks the TapTap core: startup task ordering and de-duplication, predefined event properties
 * per region, delivery of a tracked event to the local server, and giving up on retry. The tasks
 * record into a shared top-level list. Tests that need the modules running construct TapTapUser on
 * a TestHost first.
 */
package com.taptap.sdk

import android.content.Context
import com.taptap.sdk.common.network.retry.RetryStrategy
import com.taptap.sdk.common.network.retry.RetryUtils
import com.taptap.sdk.db.EventContext
import com.taptap.sdk.db.properties.PredefinedProvider
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.startup.TapTapStartup
import com.taptap.sdk.startup.task.InitializeTask
import com.taptap.sdk.startup.task.Task
import com.torlavio.sdk.TapTapUser
import com.torlavio.sdk.TestHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Top-level, so it outlives a single test, which is why tasksRunOnceAfterWhatTheyDependOn clears
 * it before use.
 */
val ran = mutableListOf<String>()

class FirstTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        ran.add("first")
    }
}

class SecondTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        ran.add("second")
    }
}

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    @Test
    fun tasksRunOnceAfterWhatTheyDependOn() {
        ran.clear()
        // The dependency is named by FirstTask's class name, not by the task's name string.
        val second = Task("SecondTask", SecondTask::class.java, false, 0, setOf(FirstTask::class.java.name))
        val first = Task("FirstTask", FirstTask::class.java, false, 0, setOf())
        // SecondTask is listed before FirstTask and twice. The run must still give first then
        // second, each once.
        TapTapStartup.execute(listOf(second, first, second), TapTapSdkOptions(RuntimeEnvironment.getApplication(), "c", RegionType.CN, null, null))
        assertEquals(listOf("first", "second"), ran)
    }

    @Test
    fun predefinedPropertiesFollowRegionAndEventKind() = TestHost().use { host ->
        TapTapUser(host.activity)
        val context = EventContext()
        fun options(region: RegionType) = TapTapSdkOptions(host.activity, "demo-client", region, "ch", null)
        // Both providers share one EventContext, so the global call's event_index is exactly one
        // above the CN call's and install_uuid matches. CN carries oaid and is_automatically_log
        // true; global carries device_id2 and no is_automatically_log.
        val cn = runBlocking { PredefinedProvider(options(RegionType.CN)).provide(context, true) }
        val global = runBlocking { PredefinedProvider(options(RegionType.GLOBAL)).provide(context, false) }
        assertTrue("oaid" in cn && "device_id2" !in cn && cn["is_automatically_log"] == true)
        assertTrue("device_id2" in global && "oaid" !in global && "is_automatically_log" !in global)
        assertEquals((cn["event_index"] as Int) + 1, global["event_index"])
        assertEquals(cn["install_uuid"], global["install_uuid"])
        assertTrue(cn["gid"] != null && cn["app_version"] != null && cn["channel"] == "ch")
    }

    @Test
    fun trackedEventReachesTheServerWithItsProperties() = TestHost().use { host ->
        TapTapUser(host.activity)
        // Delivery happens off the main thread, so the test polls until the server has recorded an
        // event.
        host.waitUntil { host.server.events.isNotEmpty() }
        val event = host.server.events[0]
        assertEquals("sdk_moment", event.getString("name"))
        val properties = event.getJSONObject("properties")
        assertEquals("init", properties.getString("action"))
        assertEquals("Android", properties.getString("os"))
    }

    @Test
    fun retryGivesUpWithTheLastError() {
        var tries = 0
        val error = runCatching {
            // Fixed(3, 1) allows three tries. The block throws "try 1", "try 2" and "try 3", and
            // retry rethrows the last of them.
            runBlocking { RetryUtils.retry(RetryStrategy.Fixed(3, 1)) { throw IllegalStateException("try ${++tries}") } }
        }.exceptionOrNull()
        assertEquals("try 3", error?.message)
    }
}
