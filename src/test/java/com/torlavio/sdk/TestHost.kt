/*
 * Provides what the plug-ins expect from the host framework: a local server, a started activity,
 * MARSDK initialised with TapTap params, and a listener that records every onResult call in order.
 * Tests read results or codes and close the host when done.
 */
package com.torlavio.sdk

import android.app.Activity
import android.os.Looper
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.LocalServer

/** Plays the host: the server stand-in, a game activity, the framework's params and what onResult hears. */
class TestHost(params: Map<String, String> = mapOf()) : AutoCloseable {
    val server = LocalServer()
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val results = mutableListOf<Pair<Int, String?>>()

    init {
        // ServerUrl points at the local server. Keys in params override these defaults, since the
        // right-hand map wins on duplicates.
        val defaults = mapOf(
            "TapTap_ClientId" to "demo-client", "TapTap_ServerUrl" to server.url, "TapTap_MediaId" to "1",
            "TapTap_RewardId" to "2", "TapTap_NativeIntersId" to "3", "TapTap_BannerId" to "4", "TapTap_SplashId" to "5",
        )
        MARSDK.getInstance().init(activity, SDKParams(defaults + params)) { code, msg -> results.add(code to msg) }
    }

    fun codes() = results.map { it.first }

    /** Runs the main looper until the condition holds, for work that comes back from another thread. */
    fun waitUntil(condition: () -> Boolean) {
        // Up to 200 rounds with 25 ms sleeps, about five seconds, before the test fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    override fun close() {
        // Closing the moment dialog first leaves no moment page open after the test.
        TapTapMomentPlatform.closeMomentDialog()
        server.close()
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()
