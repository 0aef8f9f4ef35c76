/*
 * Runs TBAManager's server list fetch, IP lookup and revenue event against one BackendServer that
 * is started for the whole class. Tests rewrite the served file to return other bodies. The first
 * fetch is the one the app makes at start; fetched() waits for it, and fetchAgain() starts one
 * more fetch and waits for requestInFlight to go down. After each test the file, URL, caches and
 * prefs return to LIST, so the tests do not depend on their order.
 */
package com.privetor.running.runtba

import adsdk.AdValueInfo
import app.running.data.PrefsStore
import app.running.lifecycle.RunningDataCache
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class TBAManagerTest {
    companion object {
        /**
         * Two servers, the second of which is also the only fast server.
         */
        const val LIST = """{"rcrsers":[{"HeV":"10.0.0.1"},{"HeV":"10.0.0.2"}],"fastService":[{"HeV":"10.0.0.2"}]}"""
        lateinit var file: Path
        lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun backend() {
            file = Files.writeString(Files.createTempFile("servers", ".json"), LIST)
            // The third argument becomes the country the IP lookup returns, which is checked as
            // "JP" below.
            backend = BackendServer(file, 0, "JP").start()
            System.setProperty("tba.url", backend.url)
        }
    }

    private fun ips(list: List<com.privetor.running.beanrunning.SerBeanRunning>) = list.map { it.rcrip }

    // the app's start fetch (StartupTask) has run once the flag is down and a list came
    private fun fetched() {
        val deadline = System.currentTimeMillis() + 10_000
        // Waits at most 10 s while a request is in flight or the list is still empty; there is no
        // assert here, so a timeout shows up in the checks that follow.
        while ((TBAManager.requestInFlight || RunningDataCache.rcrServers.isEmpty()) && System.currentTimeMillis() < deadline)
            Thread.sleep(50)
    }

    private fun fetchAgain(body: String) {
        Files.writeString(file, body)
        TBAManager.fetchServerList()
        // At most 500 × 20 ms = 10 s, after which the flag must be down.
        repeat(500) { if (TBAManager.requestInFlight) Thread.sleep(20) }
        assertFalse(TBAManager.requestInFlight)
    }

    @After
    fun reset() {
        Files.writeString(file, LIST)
        System.setProperty("tba.url", backend.url)
        RunningDataCache.rcrServers.clear()
        RunningDataCache.fastServices.clear()
        PrefsStore.getPrefs().edit().clear().commit()
    }

    @Test
    fun startFetchesListThenIpLookupAndRevenueEvent() {
        fetched()
        assertEquals(listOf("10.0.0.1", "10.0.0.2"), ips(RunningDataCache.rcrServers))
        assertEquals(listOf("10.0.0.2"), ips(RunningDataCache.fastServices))
        // The raw body is cached in prefs exactly as served.
        assertEquals(LIST, PrefsStore.getPrefs().getString("", null))
        assertEquals(IpInfo("127.0.0.1", "JP"), runBlocking { TBAManager.fetchIp() })
        runBlocking { TBAManager.trackPurchase(AdValueInfo(1500, "USD", 1), "unit", "HOME", "net", "native", "JP", "1.1.1.1", "JP", "2.2.2.2") }
        // single() fails unless exactly one event reached the backend, which ties the event to
        // this call.
        val event = backend.events.single()
        // The event text is the failure message, so a mismatch shows what was sent.
        assertTrue(event, event.contains("\"value_micros\":1500") && event.contains("\"place\":\"HOME\""))
    }

    @Test
    fun failedOrPartialFetchesKeepTheLists() {
        fetched()
        fetchAgain("{")
        fetchAgain("")
        // A malformed body and an empty body both leave the cached text unchanged.
        assertEquals(LIST, PrefsStore.getPrefs().getString("", null))
        fetchAgain("{}")
        // An object with neither list keeps both lists as they were.
        assertEquals(listOf("10.0.0.1", "10.0.0.2"), ips(RunningDataCache.rcrServers))
        assertEquals(listOf("10.0.0.2"), ips(RunningDataCache.fastServices))
        // a list with only fast servers replaces the fast list alone
        fetchAgain("""{"fastService":[{"HeV":"10.0.0.9"}]}""")
        assertEquals(listOf("10.0.0.1", "10.0.0.2"), ips(RunningDataCache.rcrServers))
        assertEquals(listOf("10.0.0.9"), ips(RunningDataCache.fastServices))
        // Against a closed port the fetch fails, so the changed file is never read and the lists
        // stay as they were; the IP lookup gives the default IpInfo.
        System.setProperty("tba.url", "http://127.0.0.1:1")
        fetchAgain(LIST.replace("10.0.0.1", "10.0.0.5"))
        assertEquals(listOf("10.0.0.1", "10.0.0.2"), ips(RunningDataCache.rcrServers))
        assertEquals(IpInfo(), runBlocking { TBAManager.fetchIp() })
    }
}
