/*
 * Creates the splash screen and polls for up to 20 s of wall-clock time, alternating 250 ms of
 * looper time with 250 ms of real sleep so that both posted and background work move forward. It
 * stops when the splash starts an activity, which must be MainActivity, and the splash itself must
 * then be finishing.
 */
package com.privetor.running.splash

import android.os.Looper
import com.privetor.running.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashRunningActivityTest {
    @Test
    fun splashOpensMainWhenNoOpenAdShows() {
        val splash = Robolectric.buildActivity(SplashRunningActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(250)
            // nextStartedActivity removes what it returns, so the last non-null result is the one
            // kept.
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
