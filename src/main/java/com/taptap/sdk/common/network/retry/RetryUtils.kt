/*
 * Reruns a suspending block after failures, with a fixed wait between tries.
 */
package com.taptap.sdk.common.network.retry

import kotlinx.coroutines.delay

object RetryUtils {
    /** Tries the block up to strategy.times times; the last failure is thrown. */
    suspend fun <T> retry(strategy: RetryStrategy, block: suspend () -> T): T {
        // For times = 3: two tries whose exceptions are caught and waited out, then a final try
        // that throws; times of 1 or less means one unguarded try.
        repeat(strategy.times - 1) {
            try {
                return block()
            } catch (e: Exception) {
                delay(strategy.delayMillis)
            }
        }
        return block()
    }
}
