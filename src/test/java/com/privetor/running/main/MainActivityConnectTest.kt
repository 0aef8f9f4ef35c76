/*
 * Tests the main screen's connect flow against ServiceBroadcaster: the state shown on open,
 * connecting and disconnecting with the switch, rollback when the screen stops, and a VPN dropped
 * during the wait. Each test owns one controller, opens it with open(), and advances looper time
 * with real sleeps in between so background work also moves. idleUntil runs both in a loop, with a
 * 30 s wall-clock limit. setUp marks the plan check done, sets a plan bean and caches one server.
 * tearDown destroys the activity and stops the service before clearing the static state.
 */
package com.privetor.running.main

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.running.data.PlanRunningManager
import app.running.data.PrefsStore
import app.running.lifecycle.RunningDataCache
import com.github.shadowsocks.bg.BaseService.State
import com.github.shadowsocks.database.ProfileManager
import com.privetor.running.ResultRunningActivity
import com.privetor.running.beanrunning.PlanRunningBean
import com.privetor.running.beanrunning.SerBeanRunning
import com.running.secure.wifi.open.tool.R
import core.ServiceBroadcaster
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import store.DataStore
import java.time.Duration

// the main screen with the service stand-in, as MainActivity and MainViewModel join them
@RunWith(RobolectricTestRunner::class)
class MainActivityConnectTest {
    companion object {
        @JvmStatic @BeforeClass
        fun noBackend() = System.setProperty("tba.url", "http://127.0.0.1:9").let {}
    }

    private val server = SerBeanRunning("10.0.0.7", "pw", 8388, "aes-256-gcm", "Japan", "Tokyo")
    /**
     * JUnit makes a new instance for every test, so every test builds its own activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    /**
     * These getters read the live activity, which exists only after open() has set it up.
     */
    private val a get() = controller.get()
    private val b get() = a.binding

    @Before
    fun setUp() {
        PlanRunningManager.checked = true // no plan-driven auto-connect
        PlanRunningManager.cachedBean = PlanRunningBean(rcr_ca = "on") // ad gates off the shared prefs slot
        RunningDataCache.rcrServers.add(server)
    }

    @After
    fun tearDown() {
        controller.destroy()
        ServiceBroadcaster.stopService()
        // Idling lets the service stop reach listeners before the statics below are reset.
        idle(100)
        PlanRunningManager.checked = false
        PlanRunningManager.cachedBean = null
        RunningDataCache.rcrServers.clear()
        PrefsStore.getPrefs().edit().clear().commit()
        MainActivity.state = State.Stopped
        MainActivity.serBean = null
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun idleUntil(done: () -> Boolean) {
        // Each turn advances 100 ms of looper time and sleeps 20 ms of real time; the assert fails
        // the test after 30 s instead of letting it hang.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            idle(100)
            Thread.sleep(20)
        }
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the lambda keeps it in next while
        // testing for non-null.
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun image(v: ImageView) = shadowOf(v.drawable).createdFromResId

    // a tap on the connect switch reaches it only when touches are not blocked
    private fun touched(): Boolean {
        var hit = false
        val v = b.connectSwitch
        // The listener records the hit and consumes the event, so nothing else handles the test
        // touch.
        v.setOnTouchListener { _, _ -> hit = true; true }
        // getLocationInWindow gives the top-left corner; adding half the width and height aims at
        // the centre.
        val xy = IntArray(2).also { v.getLocationInWindow(it) }
        val x = xy[0] + v.width / 2f
        val y = xy[1] + v.height / 2f
        // The DOWN event is sent through the activity, so any view or window flag that blocks
        // touches stops it before the listener.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        return hit
    }

    private fun open() {
        controller.setup()
        idle(100)
    }

    @Test
    fun mainScreenShowsServiceStateServerAndTimer() {
        PrefsStore.saveString("Japan") // the saved server name, as the program leaves it after a connection
        ServiceBroadcaster.startService() // the VPN is up when the screen opens
        open()
        assertEquals(State.Connected, MainActivity.state)
        assertEquals(R.drawable.ic_connected_status, image(b.statusImage))
        assertEquals(View.GONE, b.connectingAnim.visibility)
        assertEquals("Japan", b.serverNameText.text.toString())
        assertEquals("Japan", b.headerServerNameText.text.toString())
        assertEquals(R.drawable.ic_flag_default, image(b.serverFlagImage))
        assertTrue(touched())
        // Real time passes as well as looper time, so after 1.1 s asleep the timer reads from
        // 00:00:01 to 00:00:09, which the pattern allows.
        Thread.sleep(1100)
        idle(1000)
        assertTrue(b.detailText.text.matches(Regex("00:00:0[1-9]")))
        ServiceBroadcaster.stopService()
        idle(100)
        // Stopping the service sets the state, the icon and the timer text back to their idle
        // values.
        assertEquals(State.Stopped, MainActivity.state)
        assertEquals(R.drawable.ic_normal_status, image(b.statusImage))
        assertEquals("00:00:00", b.detailText.text.toString())
    }

    @Test
    fun connectSwitchPicksServerStartsServiceAndOpensResult() {
        open()
        // While stopped, the switch picks from the cache, which holds only the server added in
        // setUp.
        b.connectSwitch.performClick()
        idle(100)
        assertEquals(State.Connecting, MainActivity.state)
        assertEquals(View.VISIBLE, b.connectingAnim.visibility)
        // While connecting, touches on the switch are blocked.
        assertFalse(touched())
        idleUntil { a.viewModel.state == State.Connected }
        // the service is up, but Connected after Connecting is published only once the wait for the ad is over
        assertEquals(State.Connecting, MainActivity.state)
        // Measures the time from the service being up until the result screen starts.
        val up = System.currentTimeMillis()
        assertEquals(ResultRunningActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(System.currentTimeMillis() - up < 6000) // no CONNECT ad can load: no 8 s wait for it
        assertEquals(State.Connected, MainActivity.state)
        assertEquals(R.drawable.ic_connected_status, image(b.statusImage))
        // assertSame shows that the very object from the cache was kept, not a copy with equal
        // fields.
        assertSame(server, MainActivity.serBean)
        // The stored profile under DataStore.profileId carries the picked server's host.
        assertEquals("10.0.0.7", ProfileManager.getProfile(DataStore.profileId)!!.host)
    }

    @Test
    fun switchWhileConnectedStopsServiceAndOpensResult() {
        // With the service up before open, the screen starts Connected, so the switch disconnects.
        ServiceBroadcaster.startService()
        open()
        b.connectSwitch.performClick()
        idle(100)
        assertEquals(State.Stopping, MainActivity.state)
        assertEquals(View.VISIBLE, b.connectingAnim.visibility)
        assertFalse(touched())
        assertEquals(ResultRunningActivity::class.java.name, nextStarted().component!!.className)
        // The service reports its state as an Int, so it is compared with the ordinal.
        assertEquals(State.Stopped.ordinal, ServiceBroadcaster.service.state)
        assertEquals(State.Stopped, MainActivity.state)
        assertEquals(R.drawable.ic_normal_status, image(b.statusImage))
        assertTrue(ShadowLog.getLogsForTag("EventLogger").any { it.msg.contains("Bundle") }) // duration event
    }

    @Test
    fun onStopRollsBackConnectingAndStopping() {
        open()
        b.connectSwitch.performClick()
        idle(100)
        // Stopping the screen while Connecting sets the viewModel back to Stopped at once.
        controller.pause().stop()
        assertEquals(State.Stopped, a.viewModel.state)
        // Five seconds of looper time plus 2.2 s of real time give a late start the chance to
        // show; the service must still be stopped.
        idle(5000)
        Thread.sleep(2200)
        idle(100)
        assertEquals(State.Stopped.ordinal, ServiceBroadcaster.service.state)
        ServiceBroadcaster.startService()
        idle(100)
        // Starting again with the service up, a switch tap while Connected begins a disconnect,
        // which is then rolled back.
        controller.restart().resume()
        idle(100)
        b.connectSwitch.performClick()
        idle(100)
        assertEquals(State.Stopping, MainActivity.state)
        controller.pause().stop()
        // A stop during Stopping returns the viewModel to Connected and leaves the service
        // running.
        assertEquals(State.Connected, a.viewModel.state)
        idle(5000)
        Thread.sleep(2200)
        idle(100)
        assertEquals(State.Connected.ordinal, ServiceBroadcaster.service.state)
    }

    @Test
    fun vpnOffDuringConnectedWaitStaysStoppedAndServerCheckSurvivesStop() {
        open()
        b.connectSwitch.performClick()
        idleUntil { a.viewModel.state == State.Connected }
        ServiceBroadcaster.stopService() // turned off outside the app before Connected is published
        // Sleeping 2.5 s and idling 3 s lets the wait end; the stop seen meanwhile keeps the
        // screen at Stopped instead of publishing Connected.
        Thread.sleep(2500)
        idle(3000)
        assertFalse(a.viewModel.connected)
        assertEquals(State.Stopped, MainActivity.state)
        assertEquals(R.drawable.ic_normal_status, image(b.statusImage))
        // no cached servers: the check's loading dialog is closed after 2 s even when the screen has stopped
        RunningDataCache.rcrServers.clear()
        b.connectSwitch.performClick()
        idle(100)
        // The fragment looked up under this tag is present while the server check runs.
        assertTrue(a.supportFragmentManager.findFragmentByTag("") != null)
        controller.pause().stop()
        // 2100 ms is just past the 2 s after which the dialog must be gone, though the screen
        // stopped before that.
        idle(2100)
        assertTrue(a.supportFragmentManager.findFragmentByTag("") == null)
    }
}
