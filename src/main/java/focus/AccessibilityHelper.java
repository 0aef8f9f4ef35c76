package focus;

import android.graphics.Rect;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Bounds of accessibility nodes for the focus-search comparator. */
public class AccessibilityHelper {
    public static class RectFiller implements FocusNavigation.RectProvider<AccessibilityNodeInfoCompat> {
        public void fillRect(Object node, Rect outRect) {
            ((AccessibilityNodeInfoCompat) node).getBoundsInParent(outRect);
        }
    }
}
