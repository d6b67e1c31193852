/*
 * Builds the flat map of predefined device, app, identifier and session properties attached to a
 * tracked event. The provider is constructed with SDK options and looks up an optional GidService
 * once; each provide call then reads device utilities, identifier helpers and the event context to
 * fill a fresh HashMap. The region option selects which advertising identifier is read, and each
 * call advances the counter held in the event context, so call order fixes event_index order.
 */
package com.taptap.sdk.db.properties

import android.os.Build
import android.util.Log
import com.taptap.sdk.common.services.GidService
import com.taptap.sdk.db.EventContext
import com.taptap.sdk.db.TapDB
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.utils.DeviceUtils
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.kit.internal.utils.OSUtil
import com.taptap.sdk.servicemanager.ServiceManager
import java.util.HashMap
import java.util.Locale
import java.util.UUID

class PredefinedProvider(private val options: TapTapSdkOptions) {

    /**
     * Resolved once at construction; when no GidService is registered this is null, and gid and
     * tdid are then stored as null values rather than left out of the map.
     */
    private val gidService: GidService? =
        ServiceManager.getService<GidService>(GidService::class.java)

    suspend fun provide(eventContext: EventContext, isAutomatically: Boolean): Map<String, Any?> {
        val properties = HashMap<String, Any?>()
        properties["os"] = "Android"
        properties["dv"] = DeviceUtils.getDeviceBrand()
        properties["md"] = DeviceUtils.getDeviceModel()
        properties["install_uuid"] = TapIdentifierUtil.getInstallUUID()
        // Read as a two-element array, with index 0 as width and index 1 as height.
        val size: IntArray = DeviceUtils.getDeviceSize(options.context)
        properties["width"] = size[0]
        properties["height"] = size[1]
        properties["sv"] = DeviceUtils.getOS()
        properties["provider"] = DeviceUtils.getCarrier(options.context)
        // A null or empty configured game version falls back to the installed package version.
        properties["app_version"] =
            if (options.gameVersion.isNullOrEmpty()) DeviceUtils.getPackageVersion(options.context)
            else options.gameVersion
        properties["sdk_version"] = "4.5.9"
        properties["network_type"] = NetworkUtil.getConnectedType(options.context)
        properties["mobile_type"] = NetworkUtil.getNetworkType(options.context)
        properties["cpu"] = DeviceUtils.getCPUAbi()
        properties["rom"] = DeviceUtils.getRemainingRomSize()
        properties["ram"] = DeviceUtils.getRemainingRamSize(options.context)
        properties["total_rom"] = DeviceUtils.getDeviceTotalRom(options.context)
        properties["total_ram"] = DeviceUtils.getDeviceTotalRam(options.context)
        properties["hardWare"] = DeviceUtils.getCPUHardware()
        properties["lang_system"] = Locale.getDefault().language
        properties["os_type"] = DeviceUtils.getOSType()
        properties["mos"] = OSUtil.getCustomOS(Build.BRAND)
        properties["mosv"] = OSUtil.getCustomOSVersion(Build.BRAND)
        properties["device_id5"] = TapIdentifierUtil.getUniqueDeviceId(options.context)
        properties["channel"] = options.channel
        properties["device_id1"] = DeviceUtils.getIMEI(options.context)
        properties["android_id"] = TapIdentifierUtil.getAndroidID(options.context)
        properties["gid"] = gidService?.getGid()
        properties["tdid"] = gidService?.getTdid()
        // Only one region branch runs: CN stores the OAID under oaid and GLOBAL stores the GAID
        // under device_id2, so a map carries at most one of these two keys.
        when (options.region) {
            RegionType.CN -> {
                val oaid = TapDB.getInstance().getOAID()
                Log.i("PredefinedProvider", "oaid: $oaid")
                properties["oaid"] = oaid
            }

            RegionType.GLOBAL -> {
                val gaid = TapDB.getInstance().getGAID()
                Log.i("PredefinedProvider", "gaid: $gaid")
                properties["device_id2"] = gaid
            }
        }
        properties["open_id"] = TapIdentifierUtil.getOpenId()
        properties["android_id"] = TapIdentifierUtil.getAndroidID(options.context)
        // A new random UUID on each call gives every event its own log id.
        properties["t_log_id"] = UUID.randomUUID().toString()
        properties["session_uuid"] = eventContext.getSessionId()
        properties["timestamp"] =  System.currentTimeMillis()
        // incrementAndGet on the counter shared through the event context makes indexes increase
        // across calls; a counter starting at 0 gives the first event 1.
        properties["event_index"] =  eventContext.getEventIndex().incrementAndGet()
        // The flag is added only for automatic events; other events omit the key rather than
        // storing false.
        properties.apply {
            if (isAutomatically) {
                this["is_automatically_log"] = true
            }
        }
        return properties
    }
}
