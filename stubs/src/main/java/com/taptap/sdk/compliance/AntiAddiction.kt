// Stand-in for the anti-addiction (real-name) service, which can't be had here: it keeps on this device
// which users have registered their real name.
package com.taptap.sdk.compliance

object AntiAddiction {
    private val registered = HashSet<String>()

    @JvmStatic
    fun realNameRegister(userId: String): String = "verified".also { registered.add(userId) }

    @JvmStatic
    fun queryAntiAddiction(userId: String): String = if (userId in registered) "verified" else "unverified"
}
