package com.taptap.sdk.moment.legacy.entity

import kotlinx.serialization.Serializable

/** The reminder shown for the moment entry: how many new notices, and their text. */
@Serializable
class NoticeInfo(val count: Int = 0, val text: String = "")
