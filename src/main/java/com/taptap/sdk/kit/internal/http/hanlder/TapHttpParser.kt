/*
 * Turns response bodies into results; the default parser checks the server envelope and passes its
 * data to a block that builds the typed value.
 */
package com.taptap.sdk.kit.internal.http.hanlder

import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

abstract class TapHttpParser<T> {
    abstract fun parse(body: String): T?

    /** Reads {"success":…, "data":…}: data goes to the block, a failure throws with data's msg. */
    class SdkDefaultParser<T>(private val block: (JsonElement?) -> T?) : TapHttpParser<T>() {
        override fun parse(body: String): T? {
            // A body that is not a JSON object throws here, before the envelope check.
            val answer = TapJson.json.parseToJsonElement(body).jsonObject
            val data = answer["data"]
            // Only a success field reading true passes: {"success":false,"data":{"msg":"x"}}
            // throws TapTapException("x"), and {"success":false} throws with the whole body as the
            // message.
            if (answer["success"]?.jsonPrimitive?.boolean != true) {
                throw TapTapException((data as? JsonObject)?.get("msg")?.jsonPrimitive?.content ?: body)
            }
            return block(data)
        }
    }
}
