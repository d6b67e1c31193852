/*
 * Adds key={session_id} to a URL, using "&" when it already holds "?" and "?" otherwise.
 */
package com.taptap.sdk.update.extension

const val SESSION_PLACEHOLDER = "{session_id}"

fun String.appendSessionPlaceholder(key: String): String =
    this + (if ('?' in this) "&" else "?") + "$key=$SESSION_PLACEHOLDER"
