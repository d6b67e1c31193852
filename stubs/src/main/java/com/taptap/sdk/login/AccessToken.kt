// Stand-in for the sign-in module's access token (the sign-in service can't be had here).
package com.taptap.sdk.login

import kotlinx.serialization.Serializable

@Serializable
class AccessToken(
    val kid: String,
    val macKey: String,
    val tokenType: String = "mac",
    val macAlgorithm: String = "hmac-sha-1",
    val scopes: List<String>,
)
