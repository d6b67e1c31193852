// The start: plays the host that loads this plug-in (the host is not served anywhere) under Robolectric,
// calls each plug-in job as the host would and prints what comes back. Run: mvn -q test -Dtest=ExampleGame
package com.torlavio.sdk.example

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform
import com.torlavio.sdk.MARSDK
import com.torlavio.sdk.SDKParams
import com.torlavio.sdk.TapTapUser
import com.torlavio.sdk.plugin.MARSpecialInterface
import com.torlavio.sdk.taptap.TapTapAd
import com.torlavio.sdk.taptap.TaptapSplashActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class ExampleGame {
    /**
     * Shadow of the main looper; under Robolectric, work posted to the main thread waits here
     * until the test idles or advances it.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * Prints the label, runs the block, then drains the main looper so callbacks the job posted
     * run before its result is printed; null and Unit results print nothing, so call-only jobs
     * show just their label.
     */
    private fun job(name: String, block: () -> Any?) {
        println(name)
        val shown = block()
        looper.idle()
        if (shown != null && shown != Unit) println("  $shown")
    }

    @Test
    fun play() = LocalServer().use { server ->
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Every key the plug-in reads at init; the server entry is taken from the local server at
        // run time rather than fixed in the map.
        val params = mapOf(
            "TapTap_ClientId" to "demo-client", "TapTap_Region" to "CN", "TapTap_ServerUrl" to server.url,
            "TapTap_MediaId" to "1", "TapTap_RewardId" to "2", "TapTap_NativeIntersId" to "3",
            "TapTap_BannerId" to "4", "TapTap_SplashId" to "5",
        )
        // The lambda plays the host's result listener and prints each code and message it
        // receives.
        MARSDK.getInstance().init(game, SDKParams(params)) { code, msg -> println("  host onResult($code, $msg)") }
        // The activity's content frame; the banner and interstitial jobs report how many child
        // views sit in it.
        val views = game.findViewById<ViewGroup>(android.R.id.content)!!
        lateinit var user: TapTapUser
        // Checks, by identity, that building the user object made it the special interface.
        job("1 new TapTapUser") { user = TapTapUser(game); "special interface set: ${MARSpecialInterface.getInstance().specialInterface === user}" }
        job("2 login") { user.login() }
        job("3 switchLogin") { user.switchLogin() }
        job("5 realNameRegister") { user.realNameRegister() }
        job("6 queryAntiAddiction") { user.queryAntiAddiction() }
        job("7 isSupportMethod") { "login ${user.isSupportMethod("login")}, logout ${user.isSupportMethod("logout")}" }
        job("8 openMoment") { user.openMoment() }
        // Reports whether the moment dialog is up, then closes it so it does not sit over the
        // later jobs.
        job("  moment dialog showing") { TapTapMomentPlatform.isShowing().also { TapTapMomentPlatform.closeMomentDialog() } }
        job("9 updateApk") {
            user.updateApk()
            // Polls up to 100 times, 30 ms apart (about 3 s), until some activity has been
            // started, idling the main looper each round so work posted from background threads
            // can run.
            repeat(100) { if (shadowOf(game).peekNextStartedActivity() == null) Thread.sleep(30).also { looper.idle() } }
            "opened ${shadowOf(game).nextStartedActivity?.dataString}"
        }
        job("4 logout") { user.logout() }
        lateinit var ad: TapTapAd
        job("10 new TapTapAd") { ad = TapTapAd(game).also { looper.idleFor(Duration.ofSeconds(1)) } }
        job("11 showBanner") { ad.showBanner(1).let { "views over the game: ${views.childCount}" } }
        job("11 hideBanner") { ad.hideBanner().let { "views over the game: ${views.childCount}" } }
        job("13 getVideoFlag") { ad.videoFlag }
        job("13 showVideo") { ad.showVideo().also { looper.idleFor(Duration.ofSeconds(5)) } }
        job("14 getNativeIntersFlag") { ad.nativeIntersFlag }
        job("14 showNativeInters") { ad.showNativeInters().let { "views over the game: ${views.childCount}" } }
        job("14 game paused and resumed") { MARSDK.getInstance().onPause().also { MARSDK.getInstance().onResume() } }
        job("14 close button") {
            // Finds the close button by resource name; getIdentifier gives 0 for an unknown name,
            // no view matches, and !! fails the run.
            views.findViewById<android.view.View>(game.resources.getIdentifier("mar_inters_close", "id", game.packageName))!!.performClick()
            "views over the game: ${views.childCount}"
        }
        job("12 showSplash") {
            ad.showSplash()
            // Takes the launch recorded on the game's shadow and builds the splash as a real
            // activity from that same intent.
            val started = shadowOf(game).nextStartedActivityForResult
            val splash = Robolectric.buildActivity(TaptapSplashActivity::class.java, started.intent).setup().get()
            // Four seconds of looper time let the splash's timed steps run, so isFinishing shows
            // whether it closed itself.
            looper.idleFor(Duration.ofSeconds(4))
            "request ${started.requestCode}, splash finished: ${splash.isFinishing}"
        }
        job("15 launch entry") {
            // Built with no intent, as when the splash is the first screen started.
            val splash = Robolectric.buildActivity(TaptapSplashActivity::class.java).setup().get()
            looper.idleFor(Duration.ofSeconds(4))
            "finished: ${splash.isFinishing}"
        }
        job("16 log-only kinds") { ad.showInters().let { "getIntersFlag ${ad.intersFlag}, getFloatIconFlag ${ad.floatIconFlag}" } }
    }
}
