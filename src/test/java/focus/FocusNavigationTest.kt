/*
 * Checks FocusNavigation's geometry around a 10 by 10 source rect at (10,10): beam membership,
 * candidacy, gap, centre distance, which candidate wins, and the reading-order comparator for
 * left-to-right and right-to-left.
 */
package focus

import android.graphics.Rect
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FocusNavigationTest {
    @Test
    fun beamCandidateGapAndBetterCandidate() {
        val src = Rect(10, 10, 20, 20)
        // Rows 12 to 18 overlap the source's rows 10 to 20, so this rect is in the left beam; the
        // one at rows 30 to 40 is not.
        val left = Rect(0, 12, 5, 18)
        val leftBelow = Rect(0, 30, 5, 40)
        assertTrue(FocusNavigation.isInDirectionBeam(FOCUS_LEFT, src, left))
        assertFalse(FocusNavigation.isInDirectionBeam(FOCUS_LEFT, src, leftBelow))
        assertTrue(FocusNavigation.isCandidate(src, left, FOCUS_LEFT))
        assertFalse(FocusNavigation.isCandidate(src, left, FOCUS_RIGHT))
        // The gap is the source's left 10 minus the candidate's right 5, which gives 5.
        assertEquals(5, FocusNavigation.getGapInDirection(FOCUS_LEFT, src, left))
        // The vertical centres are 15 and 35, so the distance on the cross axis is 20.
        assertEquals(20, FocusNavigation.getCenterDistanceOnAxis(FOCUS_LEFT, src, leftBelow))
        assertTrue(FocusNavigation.isBetterCandidate(FOCUS_LEFT, src, left, leftBelow))
        assertFalse(FocusNavigation.isBetterCandidate(FOCUS_LEFT, src, leftBelow, left))
        // up: the one in the beam wins unless the other lies nearer than its gap
        val up = Rect(10, 0, 20, 5)
        // The gap up to the beam rect is 10 − 5 = 5; this rect lies outside the beam with a gap of
        // 10 − 0 = 10, so the beam rect wins.
        assertTrue(FocusNavigation.isBetterCandidate(FOCUS_UP, src, up, Rect(0, -10, 5, 0)))
        // The bottom at 8 leaves a gap of only 2, less than 5, so the rect outside the beam wins.
        assertFalse(FocusNavigation.isBetterCandidate(FOCUS_UP, src, up, Rect(0, 6, 5, 8)))
        // 0 is not a focus direction, so the method rejects it.
        assertThrows(IllegalArgumentException::class.java) { FocusNavigation.isInDirectionBeam(0, src, left) }
    }

    @Test
    fun comparatorKeepsReadingOrderAndRtl() {
        // Three 10 by 10 nodes at (0,20), (20,0) and (0,0).
        val nodes = listOf(0 to 20, 20 to 0, 0 to 0).map { (l, t) ->
            AccessibilityNodeInfoCompat.obtain().apply { setBoundsInParent(Rect(l, t, l + 10, t + 10)) }
        }
        fun order(rtl: Boolean) = nodes.sortedWith(FocusNavigation.RectComparator(rtl, AccessibilityHelper.RectFiller()))
            .map { Rect().also(it::getBoundsInParent).run { "$left,$top" } }
        // Left to right reads the top row from left to right, then the next row; right to left
        // reverses the order within the row only.
        assertEquals(listOf("0,0", "20,0", "0,20"), order(false))
        assertEquals(listOf("20,0", "0,0", "0,20"), order(true))
    }
}
