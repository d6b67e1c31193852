/*
 * Shared JSON settings: unknown keys in server answers are skipped instead of failing decoding.
 */
package com.taptap.sdk.kit.internal.json

import kotlinx.serialization.json.Json

object TapJson {
    val json = Json { ignoreUnknownKeys = true }
}
