/*
 * Names a vendor's customised Android build and reads its version from a system property, both
 * keyed by the lowercased brand.
 */
package com.taptap.sdk.kit.internal.utils

import android.os.SystemProperties

object OSUtil {
    /** Each vendor's ROM name and the system property holding its version. */
    private val roms = mapOf(
        "huawei" to ("EMUI" to "ro.build.version.emui"),
        "honor" to ("MagicOS" to "ro.build.version.magic"),
        "xiaomi" to ("MIUI" to "ro.miui.ui.version.name"),
        "redmi" to ("MIUI" to "ro.miui.ui.version.name"),
        "oppo" to ("ColorOS" to "ro.build.version.opporom"),
        "vivo" to ("OriginOS" to "ro.vivo.os.version"),
        "meizu" to ("Flyme" to "ro.build.display.id"),
    )

    /**
     * A brand missing from the table gives an empty name and version; two brands may share one
     * entry's ROM and property.
     */
    fun getCustomOS(brand: String): String = roms[brand.lowercase()]?.first ?: ""

    fun getCustomOSVersion(brand: String): String =
        roms[brand.lowercase()]?.let { SystemProperties.get(it.second) } ?: ""
}
