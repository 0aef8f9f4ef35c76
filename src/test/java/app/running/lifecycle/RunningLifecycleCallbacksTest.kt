package app.running.lifecycle

import android.os.Looper
import com.google.android.gms.ads.AdActivity
import com.privetor.running.AppRunning
import com.privetor.running.commonrunning.WebRunningActivity
import com.privetor.running.splash.SplashRunningActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import result.ADCResult
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RunningLifecycleCallbacksTest {
    @Test
    fun backgroundForThreeSecondsShowsSplashAndStaleAdCloses() {
        val callbacks = ReflectionHelpers.getField<List<Any>>(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks")
            .filterIsInstance<RunningLifecycleCallbacks>().single()
        val app = AppRunning.instance
        val page = Robolectric.buildActivity(WebRunningActivity::class.java).setup()
        assertTrue(app.sdkStarted)
        page.pause().stop()
        assertFalse(app.sdkStarted)
        // System time is real: move back the moment the app left instead of waiting
        callbacks.backgroundSince = System.currentTimeMillis() - 2900
        page.restart().resume()
        assertNull(shadowOf(page.get()).nextStartedActivity)
        page.pause().stop()
        callbacks.backgroundSince = System.currentTimeMillis() - 3000
        page.restart().resume()
        assertEquals(SplashRunningActivity::class.java.name, shadowOf(page.get()).nextStartedActivity.component!!.className)

        ADCResult("unit").show(page.get())
        val ad = Robolectric.buildActivity(AdActivity::class.java, shadowOf(page.get()).nextStartedActivity).setup()
        page.pause().stop()
        ad.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertTrue(ad.get().isFinishing)
    }
}
