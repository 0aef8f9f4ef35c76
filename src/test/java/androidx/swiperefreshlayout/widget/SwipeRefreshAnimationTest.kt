package androidx.swiperefreshlayout.widget

import android.view.animation.Transformation
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwipeRefreshAnimationTest {
    @Test
    fun shrinksTheSpinnerAsItRuns() {
        val layout = SwipeRefreshLayout(RuntimeEnvironment.getApplication())
        SwipeRefreshAnimation(layout).applyTransformation(0.25f, Transformation())
        assertEquals(0.75f, layout.getChildAt(0).scaleX, 0f)
    }
}
