/*
 * Maps video orientations to integer codes (landscape 0, portrait 1) and back.
 */
package com.taptap.sdk.moment.model

/** 视频方向 **/
enum class Orientation {

  /** 横屏 **/
  LANDSCAPE {
    override val value: Int
      get() = 0
  },

  /** 竖屏 **/
  PORTRAIT {
    override val value: Int
      get() = 1
  };

  abstract val value: Int

  companion object {
    @JvmStatic
    fun from(value: Int): Orientation {
      // Builds a code-to-entry map on each call, so from(1) gives PORTRAIT and from(2) throws
      // IllegalStateException.
      return values().associateBy { it.value }[value] ?: throw IllegalStateException(
        "can not find Orientation by value $value"
      )
    }
  }
}
