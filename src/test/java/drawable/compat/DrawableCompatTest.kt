/*
 * Checks DrawableCompat's tint forwarding, its theme and layout direction helpers, and unwrap.
 * Wrapper implements TintAwareDrawable and records the tint list it receives. A single tint colour
 * therefore arrives as a ColorStateList whose default colour is that colour, and a null tint list
 * clears it.
 */
package drawable.compat

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawableCompatTest {
    /**
     * Extending ColorDrawable makes Wrapper a concrete Drawable while it exposes inner as its
     * wrapped drawable.
     */
    class Wrapper(private val inner: Drawable) : ColorDrawable(), TintAwareDrawable {
        var tint: ColorStateList? = null
        override fun setTintList(tint: ColorStateList?) { this.tint = tint }
        /**
         * An empty setter; unwrap only calls the getter.
         */
        override fun setWrappedDrawable(d: Drawable?) {}
        override fun getWrappedDrawable() = inner
    }

    @Test
    fun tintLayoutForwardsAndUnwrap() {
        val inner = ColorDrawable(Color.RED)
        val wrapper = Wrapper(inner)
        DrawableCompat.setTint(wrapper, Color.BLUE)
        assertEquals(Color.BLUE, wrapper.tint!!.defaultColor)
        DrawableCompat.setTintList(wrapper, null)
        assertNull(wrapper.tint)
        // A plain ColorDrawable cannot apply a theme.
        assertFalse(DrawableCompat.ThemeImpl.canApplyTheme(inner))
        DrawableCompat.LayoutDirectionImpl.setLayoutDirection(inner, View.LAYOUT_DIRECTION_RTL)
        assertEquals(View.LAYOUT_DIRECTION_RTL, DrawableCompat.LayoutDirectionImpl.getLayoutDirection(inner))
        // Unwrapping the wrapper gives the inner drawable, and unwrapping a drawable that wraps
        // nothing gives that same drawable back.
        assertSame(inner, DrawableCompat.unwrap<Drawable>(wrapper))
        assertSame(inner, DrawableCompat.unwrap<Drawable>(inner))
    }
}
