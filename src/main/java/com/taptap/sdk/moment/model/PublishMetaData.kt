package com.taptap.sdk.moment.model

import kotlinx.serialization.Serializable

/**
 * 动态元数据
 */
@Serializable
data class PublishMetaData(
  /** 文本内容 */
  val content: String = "",
  /** 视频path列表 */
  val videoPaths: List<String> = emptyList(),
  /** 图片path列表 */
  val imagePaths: List<String> = emptyList(),
)
