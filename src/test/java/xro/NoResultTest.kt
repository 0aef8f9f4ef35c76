/*
 * Checks that NoResult() supplies null.
 */
package xro

import org.junit.Assert.assertNull
import org.junit.Test

class NoResultTest {
    @Test
    fun suppliesNull() = assertNull(NoResult())
}
