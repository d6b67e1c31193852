/*
 * Checks the force-update flow against the local server through
 * TapUpdateInternal.checkAndOpenUpdate. check starts the request and polls the main looper until
 * either callback has stored its answer. It then closes the host, so each test calls it only once.
 */
package com.taptap.sdk.update

import android.content.ContextWrapper
import android.content.pm.PackageInfo
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.update.bean.ForceUpdateResult
import com.taptap.sdk.update.internal.TapUpdateInternal
import com.torlavio.sdk.TapTapUser
import com.torlavio.sdk.TestHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val host = TestHost()
    private var result: ForceUpdateResult? = null
    private var error: String? = null

    private fun check() {
        TapUpdateInternal.checkAndOpenUpdate(object : TapTapCallback<ForceUpdateResult> {
            override fun onSuccess(result: ForceUpdateResult) {
                this@UpdateTest.result = result
            }

            override fun onFail(exception: TapTapException) {
                error = exception.message
            }
        })
        host.waitUntil { result != null || error != null }
        host.close()
    }

    @Test
    fun eachLinkCarriesTheSameNewSession() {
        TapTapUser(host.activity)
        check()
        // The session id follows utm_sid in the update URL and is 36 characters long. It reappears
        // as sess_id in the URI and as sid in the download URL, so all three links share one new
        // session.
        val id = result!!.updateUrl.substringAfter("?utm_sid=")
        assertEquals(36, id.length)
        assertEquals("tapgame://app/update?id=1001&sess_id=$id", result!!.updateUri)
        assertEquals("https://store.example/app/1001/game.apk?sid=$id", result!!.download.url)
    }

    @Test
    fun unknownGameFailsWithTheServersMessage() {
        TapTapUser(host.activity)
        // The other package is installed and the wrapper reports its name, so the request asks
        // about a game the server doesn't know.
        shadowOf(host.activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.other.game" })
        val other = object : ContextWrapper(host.activity) {
            override fun getPackageName() = "com.other.game"
        }
        // Replacing TapTapKit.options directly changes the context the check uses without
        // restarting the modules.
        TapTapKit.options = TapTapSdkOptions(other, "demo-client", RegionType.CN, null, null)
        check()
        // The server's refusal arrives through onFail with its message unchanged.
        assertEquals("unknown game com.other.game", error)
    }
}
