/*
 * Covers the main screen's plan-driven auto-connect and its overlay. The first test lets the
 * screen run its own plan check with a one-server cache. It checks that the connection starts only
 * after a delay, not during setup. The second test presets a finished check and a configured plan
 * bean, then drives the overlay by a back press and by an ActionClickListener click. Teardown
 * stops the service and idles before resetting the static plan flag, bean, state and prefs shared
 * with other tests.
 */
package com.privetor.running.main

import android.os.Looper
import android.view.View
import app.running.data.PlanRunningManager
import app.running.data.PrefsStore
import app.running.lambdas.ActionClickListener
import app.running.lifecycle.RunningDataCache
import com.github.shadowsocks.bg.BaseService
import com.privetor.running.beanrunning.PlanRunningBean
import core.ServiceBroadcaster
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GuideLayoutDelayTest {
    companion object {
        @BeforeClass @JvmStatic
        fun noBackend() { System.setProperty("tba.url", "http://127.0.0.1:1") }
    }

    @After
    fun reset() {
        ServiceBroadcaster.stopService()
        // Idling lets the stop be processed before the state is reset by hand.
        shadowOf(Looper.getMainLooper()).idle()
        MainActivity.state = BaseService.State.Stopped
        PlanRunningManager.checked = false
        PlanRunningManager.cachedBean = null
        PrefsStore.getPrefs().edit().clear().commit()
    }

    @Test
    fun planAutoConnectsAfterPause() {
        // A single cached server gives the connect step a host to pick.
        RunningDataCache.parseServerList("""{"rcrsers":[{"HeV":"10.0.0.1"}]}""")
        val looper = shadowOf(Looper.getMainLooper())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        looper.idle()
        // the plan's result is a hidden string equal to the auto-connect value: no guide overlay
        assertTrue(main.get().viewModel.adPending)
        // The check ran during setup and set the flag itself.
        assertTrue(PlanRunningManager.checked)
        assertEquals(View.GONE, main.get().binding.layNativeAdSetting.visibility)
        assertEquals(BaseService.State.Stopped, MainActivity.state)
        // The state is still Stopped right after setup and has changed after 1100 ms of looper
        // time, so the auto-connect fires within that window.
        looper.idleFor(Duration.ofMillis(1100))
        assertNotEquals(BaseService.State.Stopped, MainActivity.state)
    }

    @Test
    fun overlayClosesOnBackAndItsTapConnects() {
        RunningDataCache.parseServerList("""{"rcrsers":[{"HeV":"10.0.0.1"}]}""")
        PlanRunningManager.checked = true
        // a configured plan (rcr_ca set), as otherwise the shared prefs slot makes the ad gate throw
        PlanRunningManager.cachedBean = PlanRunningBean(rcr_ca = "on")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val overlay = main.binding.layNativeAdSetting
        // Shown by hand, because this test does not go through the path that would show the
        // overlay.
        overlay.visibility = View.VISIBLE
        // With the overlay up, back only hides it and the screen stays open.
        main.onBackPressed()
        assertEquals(View.GONE, overlay.visibility)
        assertTrue(!main.isFinishing)
        overlay.visibility = View.VISIBLE
        // A click through ActionClickListener with code 6 on the native view both hides the
        // overlay and starts connecting.
        ActionClickListener(main, 6).onClick(main.binding.nativeView)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, overlay.visibility)
        assertEquals(BaseService.State.Connecting, MainActivity.state)
    }
}
