/*
 * Reads device, OS, app, storage and memory facts from Android system APIs on every call; nothing
 * is cached.
 */
package com.taptap.sdk.kit.internal.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager

object DeviceUtils {
    fun getDeviceBrand(): String = Build.BRAND

    fun getDeviceModel(): String = Build.MODEL

    /**
     * Current display metrics in pixels as [width, height], so the two values swap when the screen
     * turns.
     */
    fun getDeviceSize(context: Context): IntArray =
        context.resources.displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }

    fun getOS(): String = Build.VERSION.RELEASE

    fun getOSType(): String = Build.TYPE

    /**
     * The first supported ABI is the device's preferred one; an empty list gives an empty string.
     */
    fun getCPUAbi(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""

    fun getCPUHardware(): String = Build.HARDWARE

    fun getCarrier(context: Context): String? = telephony(context).networkOperatorName

    /** Needs a privileged permission on current Android, so most apps get null. */
    fun getIMEI(context: Context): String? = try {
        telephony(context).imei
    } catch (e: SecurityException) {
        null
    }

    fun getPackageVersion(context: Context): String? = packageInfo(context).versionName

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getPackageVersionCode(context: Context): Int = packageInfo(context).versionCode

    /**
     * Free and total bytes on the data partition, where app data lives, not on external storage.
     */
    fun getRemainingRomSize(): Long = StatFs(Environment.getDataDirectory().path).availableBytes

    fun getDeviceTotalRom(context: Context): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    /**
     * Free and total RAM in bytes, from a new ActivityManager.MemoryInfo that the system fills.
     */
    fun getRemainingRamSize(context: Context): Long = memory(context).availMem

    fun getDeviceTotalRam(context: Context): Long = memory(context).totalMem

    private fun telephony(context: Context) =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Looks up this app's own package with flags 0, so only basic fields such as the version are
     * filled.
     */
    private fun packageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    private fun memory(context: Context) = ActivityManager.MemoryInfo().also {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
    }
}
