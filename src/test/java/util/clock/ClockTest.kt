/*
 * Checks that the wall clock's provider gives a new Clock on each get and that its time falls
 * between two System.currentTimeMillis reads, and that the elapsed clock follows Robolectric's
 * shadow clock: advancing 3 s moves now() by exactly 3000.
 */
package util.clock

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClockTest {
    @Test
    fun wallAndElapsedClocksFromTheirProviders() {
        val wall = WallClockProvider.Holder.INSTANCE.get() as Clock
        assertNotSame(wall, WallClockProvider.Holder.INSTANCE.get())
        val before = System.currentTimeMillis()
        val now = wall.now()
        assertTrue(now >= before && now <= System.currentTimeMillis())
        val elapsed = ElapsedRealtimeClockProvider.Holder.INSTANCE.get() as Clock
        val start = elapsed.now()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        assertEquals(start + 3000, elapsed.now())
    }
}
