/*
 * Tests how MainViewModel picks a server: DelayComparator's order, selectProfile applying the
 * saved host to a stored profile, and the Connecting step pinging the fast servers. The cache,
 * prefs, profile store and service are all shared statics. tearDown clears them and stops the
 * service, idling so the stop is processed.
 */
package main

import android.os.Looper
import app.running.data.PrefsStore
import app.running.lambdas.selectProfile
import app.running.lifecycle.RunningDataCache
import com.github.shadowsocks.bg.BaseService.State
import com.github.shadowsocks.database.ProfileManager
import com.privetor.running.beanrunning.SerBeanRunning
import core.ServiceBroadcaster
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.DataStore
import java.time.Duration

// server ping and pick (selectProfile, DelayTestCoroutine, DelayComparator)
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val jp = SerBeanRunning("10.0.0.2", "pw-jp", 8388, "aes-256-gcm", "Japan", "Tokyo")
    private val us = SerBeanRunning("10.0.0.3", "pw-us", 8389, "chacha20", "US", "Dallas")

    @After
    fun tearDown() {
        RunningDataCache.rcrServers.clear()
        RunningDataCache.fastServices.clear()
        PrefsStore.getPrefs().edit().clear().commit()
        ServiceBroadcaster.stopService()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun delayComparatorSortsFastestFirst() {
        // Each server has only an IP and a delay; Int.MAX_VALUE must sort after every finite
        // delay.
        val servers = listOf(300, Int.MAX_VALUE, 20, 100).map { d -> SerBeanRunning("$d").also { it.delay = d } }
        val sorted = servers.sortedWith(MainViewModel().DelayComparator()).map { it.delay }
        assertEquals(listOf(20, 100, 300, Int.MAX_VALUE), sorted)
    }

    @Test
    fun selectProfileAppliesSavedHostElseFastestPinged() {
        RunningDataCache.rcrServers.addAll(listOf(jp, us))
        RunningDataCache.fastServices.add(jp)
        // a server picked in the list is the saved host (resultCallback sets it): it wins over the fastest
        val picked = MainViewModel().apply { savedHost = us.rcrip }
        runBlocking { picked.selectProfile(System.currentTimeMillis()) }
        assertSame(us, picked.currentServer)
        val p = ProfileManager.getProfile(DataStore.profileId)!!
        // The profile takes host, password, method and port from the server, and builds its name
        // from country and city joined by a hyphen.
        assertEquals(listOf("10.0.0.3", "US-Dallas", "pw-us", "chacha20"), listOf(p.host, p.name, p.password, p.method))
        assertEquals(8389, p.remotePort)
        // the cached server list shares the saved host's prefs slot: a host no longer listed picks nothing
        PrefsStore.getPrefs().edit().putString("", "{\"rcrsers\":[]}").commit()
        val stale = MainViewModel()
        runBlocking { stale.selectProfile(System.currentTimeMillis()) }
        assertNull(stale.currentServer)
        // no saved host: the Connecting step pings the fast servers, applies the fastest, then starts the service
        PrefsStore.getPrefs().edit().clear().commit()
        val fresh = MainViewModel().apply { adPending = true }
        fresh.onStateChanged(State.Connecting)
        val end = System.currentTimeMillis() + 20_000
        // Waits at most 20 s for the service to report Connected, advancing 100 ms of looper time
        // at each step.
        while (ServiceBroadcaster.service.state != State.Connected.ordinal) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // jp is the only fast server, so it is the one applied.
        assertSame(jp, fresh.currentServer)
        assertEquals("10.0.0.2", ProfileManager.getProfile(DataStore.profileId)!!.host)
    }
}
