package app.ads

import org.junit.Assert.*
import org.junit.Test

class TimedCacheTest {
    @Test
    fun adExpiresAfterOneHour() {
        val cache = TimedCache()
        cache.ad = "ad"
        assertEquals("ad", cache.ad)
        cache.timestamp = System.currentTimeMillis() - 3_540_000
        assertEquals("ad", cache.ad)
        cache.timestamp -= 120_000
        assertNull(cache.ad)
    }
}
