/*
 * Checks the TapTapAd plug-in's reward, native interstitial, banner and splash ads against the
 * local server. loadedAds can swap the host for one with different params. Views added to the
 * activity's content are looked up by resource id name. Timing is driven by idling the main looper
 * for set durations, not by waiting in real time.
 */
package com.torlavio.sdk

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlavio.sdk.taptap.TapTapAd
import com.torlavio.sdk.taptap.TaptapSplashActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdPluginTest {
    private var host = TestHost()

    @After
    fun close() = host.close()

    /**
     * Closes the default host before making one with the override params. It then idles a second
     * so the ads have finished loading.
     */
    private fun loadedAds(params: Map<String, String> = mapOf()): TapTapAd {
        host.close()
        host = TestHost(params)
        val ad = TapTapAd(host.activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        return ad
    }

    private fun content() = host.activity.findViewById<ViewGroup>(android.R.id.content)!!

    /**
     * Ids are looked up by name because they belong to the plug-in's layouts.
     */
    private fun <T : View> view(id: String) = content().findViewById<T>(
        host.activity.resources.getIdentifier(id, "id", host.activity.packageName))!!

    @Test
    fun rewardVideoRewardsOnlyAWatchedVideo() {
        val ad = loadedAds()
        assertTrue(ad.videoFlag)
        ad.showVideo()
        // Letting the video run five seconds pays out: code 100 with message "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(100 to "1", host.results.last())
        ad.showVideo()
        // Clicking the newest content view during the second video ends it early, and the message
        // becomes "0".
        content().getChildAt(content().childCount - 1).performClick()
        assertEquals(100 to "0", host.results.last())
    }

    @Test
    fun badSpaceIdLeavesNothingToShow() {
        // "0" and the non-numeric "x" leave both ads unloaded, so the show calls add no view and
        // no 100 result.
        val ad = loadedAds(mapOf("TapTap_RewardId" to "0", "TapTap_NativeIntersId" to "x"))
        assertFalse(ad.videoFlag || ad.nativeIntersFlag)
        val views = content().childCount
        ad.showVideo()
        ad.showNativeInters()
        idle()
        assertEquals(views, content().childCount)
        assertFalse(100 in host.codes())
    }

    @Test
    fun nativeIntersLaysOneOverlayThatCloses() {
        val ad = loadedAds()
        assertTrue(ad.nativeIntersFlag)
        val views = content().childCount
        ad.showNativeInters()
        // A second show while the overlay is up adds nothing more.
        ad.showNativeInters()
        assertEquals(views + 1, content().childCount)
        assertEquals("Sponsored", view<TextView>("mar_inters_title").text)
        // The description names the space id, here the default 3.
        assertEquals("An ad for space 3", view<TextView>("mar_inters_desc").text)
        view<View>("mar_inters_close").performClick()
        assertEquals(views, content().childCount)
    }

    @Test
    fun videoFeedAdShowsAgainAfterClose() {
        // With space id 6, the overlay can be closed and shown again, and the big video container
        // is filled the second time.
        val ad = loadedAds(mapOf("TapTap_NativeIntersId" to "6"))
        ad.showNativeInters()
        view<View>("mar_inters_close").performClick()
        ad.showNativeInters()
        assertEquals("Video ad", (view<ViewGroup>("mar_inters_big_video").getChildAt(0) as TextView).text)
    }

    @Test
    fun bannerShowsAndHides() {
        val ad = loadedAds()
        val views = content().childCount
        ad.showBanner(1)
        // One banner view is added, and hiding removes it again.
        assertEquals(views + 1, content().childCount)
        ad.hideBanner()
        assertEquals(views, content().childCount)
    }

    @Test
    fun splashShowsThenFinishes() {
        loadedAds().showSplash()
        val started = shadowOf(host.activity).nextStartedActivityForResult
        // The splash is started for a result with request code 1001.
        assertEquals(1001, started.requestCode)
        val splash = Robolectric.buildActivity(TaptapSplashActivity::class.java, started.intent).setup().get()
        // At 500 ms the splash is still up; after three more seconds it has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashWithBadSpaceIdFinishes() {
        loadedAds(mapOf("TapTap_SplashId" to "x"))
        val intent = Intent(host.activity, TaptapSplashActivity::class.java).putExtra("gamestart", true)
        // With gamestart set and a non-numeric splash id, the splash finishes within 500 ms.
        val splash = Robolectric.buildActivity(TaptapSplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launchEntryFinishesWithoutAGameActivity() {
        // Started with no intent, the splash still finishes within four seconds.
        val splash = Robolectric.buildActivity(TaptapSplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun adKindsThatOnlyLog() {
        val ad = loadedAds()
        // showInters is reported as supported, yet none of these ad kinds ever becomes ready.
        assertTrue(ad.isSupportMethod("showInters"))
        assertFalse(ad.intersFlag || ad.intersVideoFlag || ad.bigNativeFlag || ad.nativeSplashFlag || ad.floatIconFlag)
    }
}
