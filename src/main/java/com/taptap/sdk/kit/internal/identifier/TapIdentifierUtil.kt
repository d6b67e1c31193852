/*
 * Supplies identifiers: an install id kept in SharedPreferences, a device id hashed from the
 * Android id and build fingerprint, the raw Android id, and the login service's current open id.
 */
package com.taptap.sdk.kit.internal.identifier

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager
import java.util.UUID

object TapIdentifierUtil {
    /** Made on the first call and kept in SharedPreferences; events on other threads ask at once. */
    @Synchronized
    fun getInstallUUID(): String {
        val prefs = TapTapKit.getContext().getSharedPreferences("tap_identifier", Context.MODE_PRIVATE)
        return prefs.getString("install_uuid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("install_uuid", it).apply() }
    }

    /**
     * Name-based UUID, so the same Android id and build give the same value; a system update
     * changes the fingerprint and so the id, and a null Android id enters as the text "null".
     */
    fun getUniqueDeviceId(context: Context): String =
        UUID.nameUUIDFromBytes((getAndroidID(context) + Build.FINGERPRINT).toByteArray()).toString()

    fun getAndroidID(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Null when no LoginService is registered or it has no current account.
     */
    fun getOpenId(): String? =
        ServiceManager.getService(LoginService::class.java)?.currentTapAccount?.openId
}
