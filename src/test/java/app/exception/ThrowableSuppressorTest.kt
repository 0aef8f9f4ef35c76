package app.exception

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class ThrowableSuppressorTest {
    @Test
    fun addsToTheSuppressedList() {
        val cause = Exception()
        val other = Exception()
        ThrowableSuppressor().addSuppressed(cause, other)
        assertArrayEquals(arrayOf(other), cause.suppressed)
    }
}
