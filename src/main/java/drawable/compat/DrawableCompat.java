/*
 * Static helpers that apply tint, theme, hotspot, layout-direction, mirroring and alpha operations
 * to a Drawable by forwarding each call straight to the platform Drawable method. The top-level
 * tint methods delegate to ThemeImpl, while unwrap strips a TintAwareDrawable wrapper. The nested
 * classes group the forwards by concern and hold no state, so calls need no set-up or order.
 */
package drawable.compat;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DrawableCompat {
    public static void setTint(Drawable drawable, int color) {
        ThemeImpl.setTint(drawable, color);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        ThemeImpl.setTintList(drawable, tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        ThemeImpl.setTintMode(drawable, mode);
    }

    /**
     * Peels only one wrapper layer: a TintAwareDrawable yields its wrapped drawable, and anything
     * else comes back as is. The cast to T is unchecked, so a wrong T fails where the caller uses
     * the result, not here.
     */
    public static <T extends Drawable> T unwrap(Drawable drawable) {
        return (drawable instanceof TintAwareDrawable) ? (T) ((TintAwareDrawable) drawable).getWrappedDrawable() : (T) drawable;
    }


    /**
     * Tint, theme, colour filter, hotspot and inflate forwards; each is a single call on the given
     * drawable with no null check, so a null drawable throws NullPointerException.
     */
    public static class ThemeImpl {
        public static void setTint(Drawable drawable, int tint) {
            drawable.setTint(tint);
        }

        public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
            drawable.setTintMode(tintMode);
        }

        public static void setTintList(Drawable drawable, ColorStateList tint) {
            drawable.setTintList(tint);
        }

        public static void applyTheme(Drawable drawable, Resources.Theme theme) {
            drawable.applyTheme(theme);
        }

        public static boolean canApplyTheme(Drawable drawable) {
            return drawable.canApplyTheme();
        }

        public static ColorFilter getColorFilter(Drawable drawable) {
            return drawable.getColorFilter();
        }

        public static void setHotspot(Drawable drawable, float x, float y) {
            drawable.setHotspot(x, y);
        }

        public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
            drawable.setHotspotBounds(left, top, right, bottom);
        }

        /**
         * IOException and XmlPullParserException from parsing pass through unchanged to the
         * caller.
         */
        public static void inflate(Drawable drawable, Resources res, XmlPullParser parser, AttributeSet attrs,
                Resources.Theme theme) throws IOException, XmlPullParserException {
            drawable.inflate(res, parser, attrs, theme);
        }
    }

    public static class LayoutDirectionImpl {
        public static int getLayoutDirection(Drawable drawable) {
            return drawable.getLayoutDirection();
        }

        /**
         * Returns the platform result, true when the direction change altered the drawable's
         * appearance.
         */
        public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
            return drawable.setLayoutDirection(layoutDirection);
        }
    }

    public static class MirrorImpl {
        public static Drawable getInsetDrawable(InsetDrawable drawable) {
            return drawable.getDrawable();
        }

        public static boolean isAutoMirrored(Drawable drawable) {
            return drawable.isAutoMirrored();
        }

        public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
            drawable.setAutoMirrored(mirrored);
        }

        public static int getAlpha(Drawable drawable) {
            return drawable.getAlpha();
        }

        /**
         * Reads a child from a container's state rather than from a drawable.
         */
        public static Drawable getChild(DrawableContainer.DrawableContainerState state, int index) {
            return state.getChild(index);
        }
    }
}
