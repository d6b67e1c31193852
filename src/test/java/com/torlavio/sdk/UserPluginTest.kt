/*
 * Checks TapTapUser, the host-facing user plug-in: startup registration, login, switch and logout,
 * anti-addiction answers, supported methods, the moment page and the update link. Results are read
 * from the host's recorded onResult calls. Many steps idle first, because login answers are posted
 * to the main looper.
 */
package com.torlavio.sdk

import com.taptap.sdk.common.services.GidService
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform
import com.taptap.sdk.servicemanager.ServiceManager
import com.torlavio.sdk.plugin.MARSpecialInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserPluginTest {
    private val host = TestHost()
    private val user = TapTapUser(host.activity)

    @After
    fun close() = host.close()

    @Test
    fun startsModulesAndRegisters() {
        // Constructing the plug-in registers it as the special interface, reports 40000, and
        // leaves the login and gid services registered.
        assertTrue(MARSpecialInterface.getInstance().specialInterface === user)
        assertTrue(40000 in host.codes())
        assertTrue(ServiceManager.getService(LoginService::class.java) != null)
        assertTrue(ServiceManager.getService(GidService::class.java) != null)
    }

    @Test
    fun loginSwitchLoginAndLogout() {
        user.login()
        // Login answers later, so nothing is reported until the looper runs.
        assertFalse(MARSDK.CODE_LOGIN_SUCCESS in host.codes())
        idle()
        val first = host.results.last()
        assertEquals(MARSDK.CODE_LOGIN_SUCCESS, first.first)
        // The success message is the user id, which MARSDK also keeps as sdkUserID.
        assertEquals(first.second, MARSDK.getInstance().sdkUserID)
        user.switchLogin()
        idle()
        // Switching logs out and back in, ending with a different user id.
        assertEquals(listOf(MARSDK.CODE_LOGOUT, MARSDK.CODE_LOGIN_SUCCESS), host.codes().takeLast(2))
        assertTrue(MARSDK.getInstance().sdkUserID != first.second)
        user.logout()
        assertEquals(MARSDK.CODE_LOGOUT, host.codes().last())
        assertNull(MARSDK.getInstance().sdkUserID)
    }

    @Test
    fun loginFailsWhenNoPageCanShow() {
        // With the activity finished, no login page can show, so login fails.
        host.activity.finish()
        user.login()
        idle()
        assertEquals(MARSDK.CODE_LOGIN_FAIL, host.codes().last())
    }

    @Test
    fun antiAddictionNeedsASignedInUser() {
        user.logout()
        user.realNameRegister()
        user.queryAntiAddiction()
        // Signed out, both calls report CODE_REAL_NAME_FAIL.
        assertEquals(listOf(MARSDK.CODE_REAL_NAME_FAIL, MARSDK.CODE_REAL_NAME_FAIL), host.codes().takeLast(2))
        user.login()
        idle()
        user.queryAntiAddiction()
        // Before registration a query answers "unverified"; after realNameRegister, both calls
        // give "verified".
        assertEquals(MARSDK.CODE_ANTI_ADDICTION to "unverified", host.results.last())
        user.realNameRegister()
        user.queryAntiAddiction()
        assertEquals(listOf(MARSDK.CODE_REAL_NAME to "verified", MARSDK.CODE_ANTI_ADDICTION to "verified"), host.results.takeLast(2))
    }

    @Test
    fun supportsOnlyItsListedMethods() {
        assertTrue(user.isSupportMethod("login") && user.isSupportMethod("switchLogin") && user.isSupportMethod("updateApk"))
        // logout is a real method on the plug-in but not in its supported list.
        assertFalse(user.isSupportMethod("logout"))
    }

    @Test
    fun openMomentShowsTheMomentPage() {
        user.openMoment()
        idle()
        assertTrue(TapTapMomentPlatform.isShowing())
        assertEquals(30000, host.codes().last())
    }

    @Test
    fun updateApkOpensTheUpdateLink() {
        user.updateApk()
        host.waitUntil { MARSDK.CODE_UPDATE in host.codes() }
        val link = shadowOf(host.activity).nextStartedActivity.dataString!!
        // The activity opened is the store page, and its link carries a utm_sid.
        assertTrue(link, link.startsWith("https://store.example/app/1001?utm_sid="))
    }
}
