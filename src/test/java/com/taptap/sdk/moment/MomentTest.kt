/*
 * Exercises the moment module by sending its local broadcasts, calling its JavaScript bridge and
 * clicking its confirm dialog, then checks what codes and messages reach the host. Each test gets
 * a fresh TestHost and TapTapUser, built as fields so they exist before the test body runs. close
 * shuts the moment dialog and the server afterwards. Most steps are followed by idle so that work
 * posted to the main looper has run before an assertion.
 */
package com.taptap.sdk.moment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.moment.legacy.utils.SimpleLocalBroadcastManager
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform
import com.taptap.sdk.moment.legacy.widget.JavaScriptBridgeWebView
import com.taptap.sdk.moment.legacy.widget.dialog.Alert
import com.taptap.sdk.moment.model.Orientation
import com.taptap.sdk.moment.model.PublishMetaData
import com.taptap.sdk.moment.wrapper.MomentHostUtils
import com.taptap.sdk.servicemanager.ServiceManager
import com.torlavio.sdk.TapTapUser
import com.torlavio.sdk.TestHost
import com.torlavio.sdk.idle
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONTokener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MomentTest {
    private val host = TestHost()
    private val user = TapTapUser(host.activity)

    @After
    fun close() = host.close()

    /**
     * Callers pass only the bare action such as "appear"; the ".moment.taptap.action" suffix is
     * added here.
     */
    private fun broadcast(action: String, extras: Map<String, Any?> = mapOf()) =
        SimpleLocalBroadcastManager.sendBroadcast("$action.moment.taptap.action", extras)

    /**
     * The first idle lets the dialog fragment attach so it can be found by tag; the second runs
     * the work the click posts.
     */
    private fun alertButton(which: Int) {
        idle()
        val alert = host.activity.fragmentManager.findFragmentByTag(Alert.TAG) as Alert
        (alert.dialog as AlertDialog).getButton(which).performClick()
        idle()
    }

    @Test
    fun eachActionAndLifecycleStepHasItsCode() {
        // Constructing the plug-in leaves exactly one result, code 40000.
        assertEquals(listOf(40000), host.codes())
        broadcast("login_success", mapOf("token" to "t"))
        listOf("appear", "disappear", "close_confirm", "close_cancel").forEach { broadcast(it) }
        broadcast("scene_event", mapOf("event" to "e"))
        listOf("publish_success", "publish_cancel", "publish_fail", "unknown").forEach { broadcast(it) }
        // Each broadcast's code is paired with its message: the token and event extras become
        // messages, and the rest send "". The four publish broadcasts give only three results, so
        // "unknown" adds nothing.
        val codes = listOf(60000 to "t", 30000 to "", 30100 to "", 50100 to "", 50000 to "", 70000 to "e")
        assertEquals(codes + listOf(10000 to "", 10200 to "", 10100 to ""), host.results.drop(1))
        // Setting up and pausing another activity adds 600 and then 500.
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        assertEquals(listOf(600, 500), host.codes().takeLast(2))
        TapTapMoment.tapMomentCallback = null
        broadcast("appear")
        // Nine broadcast results, the first result and the two lifecycle ones make twelve. With
        // the callback cleared, the last appear adds nothing.
        assertEquals(12, host.results.size)
    }

    @Test
    fun confirmWaitsForTheMomentAndClosesIt() {
        // With no moment open, no dialog shows yet. Once the moment opens, the alert appears, and
        // the positive button closes the moment, giving 30000, 50100 and 30100.
        Moment.closeMomentWithConfirmDialog { Alert.create("Close", "Leave the moments?") }
        idle()
        assertNull(host.activity.fragmentManager.findFragmentByTag(Alert.TAG))
        Moment.openTapMoment(0)
        alertButton(DialogInterface.BUTTON_POSITIVE)
        assertFalse(TapTapMomentPlatform.isShowing())
        assertEquals(listOf(30000, 50100, 30100), host.codes().takeLast(3))
    }

    @Test
    fun cancelKeepsTheMoment() {
        Moment.openTapMoment(0)
        idle()
        Moment.closeMomentWithConfirmDialog { Alert.create("Close", "Leave the moments?") }
        // The negative button keeps the page open and reports 50000 last.
        alertButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(TapTapMomentPlatform.isShowing())
        assertEquals(50000, host.codes().last())
    }

    @Test
    fun closeWithoutConfirmClosesNowOrOnAppear() {
        // A close asked for before any moment is open takes effect on the next open, which is
        // closed at once. It is used up by then, since the second open stays. A close while
        // showing closes immediately.
        Moment.closeMomentWithConfirmDialog()
        Moment.openTapMoment(0)
        idle()
        assertFalse(TapTapMomentPlatform.isShowing())
        Moment.openTapMoment(0)
        idle()
        assertTrue(TapTapMomentPlatform.isShowing())
        Moment.closeMomentWithConfirmDialog()
        idle()
        assertFalse(TapTapMomentPlatform.isShowing())
    }

    @Test
    fun publishKeepsReadableFilesAndTracksItsSession() {
        val clip = File.createTempFile("clip", ".mp4")
        // Paths to files that don't exist are dropped, so only the temp clip remains.
        val data = Moment.videoMetaDataToJSONObject(PublishMetaData("hi", listOf(clip.path, "/no/such.mp4")))
        // JSONObject writes "/" as "\/", hence the replace before comparing.
        assertEquals("""{"video_paths":["${clip.path}"],"content":"hi"}""", data.toString().replace("\\/", "/"))
        assertNull(Moment.idToJSONObject(null))
        assertEquals("x", Moment.idToJSONObject("x")!!.getString("id"))
        // Passing 1 with the data starts a publish, which sets currentPublishSessionId.
        Moment.openTapMoment(1, data)
        idle()
        val session = TapMomentInternal.currentPublishSessionId
        // The page's publish_success reports 10000, and a tracked event carrying the same session
        // id later reaches the server.
        JavaScriptBridgeWebView(host.activity).callHandler("publish_success", null, "1")
        idle()
        assertEquals(10000, host.codes().last())
        host.waitUntil { host.server.events.any { it.getJSONObject("properties").optString("session_id") == session } }
    }

    @Test
    fun noticeDataComesFromTheServer() = runBlocking {
        // The server answers the demo client with two notices. An unknown client id makes the
        // Result fail with the server's message.
        assertEquals(2, Moment.getNoticeData().getOrThrow()!!.count)
        TapMomentInternal.clientId = "nobody"
        assertEquals("unknown client nobody", Moment.getNoticeData().exceptionOrNull()?.message)
    }

    @Test
    fun pageReachesTheAccessToken() {
        // Logging out first leaves the token empty, so the first getAccessToken fails.
        user.logout()
        val web = JavaScriptBridgeWebView(host.activity)
        // The bridge answers by evaluating JavaScript that ends with ", <JSON string>)". The text
        // after the comma, minus the closing parenthesis, is decoded back to a string.
        fun call(name: String, data: String? = null): String {
            web.callHandler(name, data, "1")
            idle()
            return JSONTokener(shadowOf(web).lastEvaluatedJavascript.substringAfter(", ").dropLast(1)).nextValue() as String
        }
        assertEquals("""{"err":"failed","msg":"empty access token"}""", call("getAccessToken"))
        // loginByTap signs in and reports 60000 with the token as message. It refuses a second
        // call while a token is set.
        val token = call("loginByTap")
        assertEquals(60000 to token, host.results.last())
        assertEquals(token, call("getAccessToken"))
        assertEquals("""{"err":"accessToken not empty"}""", call("loginByTap"))
        val login = ServiceManager.getService(LoginService::class.java)!!
        // Only the ACCESS_DENIED error signs the user out; another error such as server_busy
        // leaves the account in place.
        call("authDenied", """{"success":false,"data":{"error":"server_busy"}}""")
        assertTrue(login.currentTapAccount != null)
        call("authDenied", """{"success":false,"data":{"error":"ACCESS_DENIED"}}""")
        assertNull(login.currentTapAccount)
    }

    @Test
    fun orientationAndMomentHosts() {
        // 1 maps to PORTRAIT, and 2 throws IllegalStateException.
        assertEquals(Orientation.PORTRAIT, Orientation.from(1))
        assertThrows(IllegalStateException::class.java) { Orientation.from(2) }
        assertEquals("https://feed.example", MomentHostUtils.getMomentUrl())
        TapMomentInternal.regionType = RegionType.GLOBAL
        // Region GLOBAL plus a true sixth argument moves the moment URL to the global dev host;
        // TapTapSDK fills that argument from TapTap_RND.
        TapTapKit.options = TapTapSdkOptions(host.activity, "demo-client", RegionType.GLOBAL, null, null, true)
        assertEquals("https://feed-global-dev.example", MomentHostUtils.getMomentUrl())
    }
}
