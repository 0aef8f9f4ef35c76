/*
 * Checks the public store: typed values read back, each put reports its key to a listener, and a
 * null put removes its key. Reset detaches the listener and removes the three keys each test
 * writes.
 */
package store.listener

import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import store.DataStore

class DatabasePreferenceStoreTest {
    private val store = DataStore.publicStore
    private val changes = mutableListOf<String>()
    /**
     * Fails the test if a callback names another store; keys are kept in report order.
     */
    private val listener = KeyChangeListener { s, key -> assertSame(store, s); changes += key }

    @After
    fun reset() {
        store.listeners.remove(listener)
        listOf("b", "l", "s").forEach(store::remove)
    }

    @Test
    fun typedValuesReadBackAndListenersHearEachChange() {
        store.listeners.add(listener)
        store.putBoolean("b", true)
        // 2^40 lies beyond Int range, so a truncated value would fail.
        store.putLong("l", 1L shl 40)
        store.putString("s", "héllo")
        assertTrue(store.getBoolean("b", false))
        assertEquals(1L shl 40, store.getLong("l"))
        assertEquals("héllo", store.getString("s"))
        assertEquals(listOf("b", "l", "s"), changes)
        // a boolean is not a string or a long, and a string is not a boolean
        assertNull(store.getString("b"))
        assertNull(store.getLong("b"))
        assertFalse(store.getBoolean("s", false))
    }

    @Test
    fun nullRemoves() {
        store.putString("s", "x")
        store.putLong("l", 3)
        // Added after the setup puts, so only the two removals are recorded.
        store.listeners.add(listener)
        store.putString("s", null)
        store.putNullableLong("l", null)
        assertNull(store.getString("s"))
        assertNull(store.getLong("l"))
        assertEquals(listOf("s", "l"), changes)
    }
}
