/*
 * Sets the number of tries and the wait between them; Fixed defaults to 3 tries 300 ms apart.
 */
package com.taptap.sdk.common.network.retry

sealed class RetryStrategy(val times: Int, val delayMillis: Long) {
    class Fixed(times: Int = 3, delayMillis: Long = 300) : RetryStrategy(times, delayMillis)
}
