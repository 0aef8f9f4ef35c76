/*
 * Suspends until RemoteFlags.loaded is true, checking every 500 ms. If 4000 ms pass from
 * startTime, it sets the flag itself and returns.
 */
package app.running.data

import kotlinx.coroutines.delay

suspend fun RemoteWaitCoroutine(startTime: Long) {
    while (!RemoteFlags.loaded) {
        val isTimedOut = System.currentTimeMillis() - startTime >= 4000
        if (isTimedOut) {
            RemoteFlags.loaded = true
            break
        } else {
            delay(500)
        }
    }
}
