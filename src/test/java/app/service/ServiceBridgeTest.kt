package app.service

import android.os.Bundle
import commands.CommandExecutor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceBridgeTest {
    @Test
    fun postsRunOnTheExecutorAndQueriesAskIt() {
        val tasks = mutableListOf<Runnable>()
        val service = CommandExecutor { tasks += it }
        val bridge = ServiceBridge(service)
        val property = Bundle().apply { putString("origin", "app"); putString("name", "plan"); putString("value", "gold") }
        bridge.postResult("unit")
        bridge.postBundle(property)
        assertTrue(service.exposures.isEmpty() && service.properties.isEmpty())
        tasks.forEach { it.run() }
        assertEquals(setOf("unit"), service.exposures.keys)
        assertEquals(mapOf("plan" to "gold"), bridge.queryMap("app", "pl", false))
        assertEquals(listOf(property), bridge.queryList("app", "pl"))
        assertEquals(1, bridge.getCount("app"))
        tasks.clear()
        bridge.postCallback("unit")
        bridge.postEvent("plan", "cleared", null)
        tasks.forEach { it.run() }
        assertTrue(service.exposures.isEmpty() && service.properties.isEmpty())
        bridge.sendEvent("app", "open", null)
        assertEquals(listOf("cleared", "open"), service.events.map { it.getString("name") })
        assertEquals(service.appInstanceId, bridge.token)
        assertEquals(bridge.timestamp + 1, bridge.timestamp)
    }
}
