/*
 * Suspends for 200 milliseconds without blocking the thread, then tells the splash activity to
 * navigate onward.
 */
package splash

import com.privetor.running.splash.SplashRunningActivity
import kotlinx.coroutines.delay

internal class CloseAdCoroutine(private val activity: SplashRunningActivity) {
    suspend fun run() {
        delay(200)
        activity.navigateNext()
    }
}
