/*
 * Marks a drawable wrapper whose inner drawable can be read and replaced.
 */
package drawable.compat;

import android.graphics.drawable.Drawable;

public interface TintAwareDrawable {
    void setWrappedDrawable(Drawable drawable);

    Drawable getWrappedDrawable();
}
