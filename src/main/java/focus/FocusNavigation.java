/*
 * Geometry helpers for directional focus search over Rects, taking View.FOCUS_LEFT, FOCUS_RIGHT,
 * FOCUS_UP or FOCUS_DOWN; any other direction throws IllegalArgumentException. isInDirectionBeam
 * tests overlap across the move, isCandidate tests whether a rect lies the right way from the
 * source, and the two distance methods measure gaps. isBetterCandidate combines the beam and gap
 * checks to rank two rects, and RectComparator sorts items by their rects.
 */
package focus;

import android.graphics.Rect;
import android.view.View;

import java.util.Comparator;

public class FocusNavigation {
    /**
     * For left and right the vertical spans are compared, for up and down the horizontal ones, and
     * touching edges count as overlap. Example for FOCUS_LEFT with source top 10 and bottom 20:
     * dest 15..30 is in the beam, dest 25..40 is not because 25 > 20.
     */
    public static boolean isInDirectionBeam(int direction, Rect source, Rect dest) {
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            if (dest.bottom < source.top || dest.top > source.bottom) {
                return false;
            }
            return true;
        } else if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            if (dest.right < source.left || dest.left > source.right) {
                return false;
            }
            return true;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Example for FOCUS_LEFT with source left 100 and right 200: dest left 20 right 80 qualifies
     * since 200 > 80 and 100 > 20; dest left 150 right 250 fails since neither 200 > 250 nor 100
     * >= 250 holds. The other directions mirror this test.
     */
    public static boolean isCandidate(Rect source, Rect dest, int direction) {
        if (direction != View.FOCUS_LEFT) {
            if (direction == View.FOCUS_UP) {
                return (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top;
            } else if (direction == View.FOCUS_RIGHT) {
                return (source.left < dest.left || source.right <= dest.left) && source.right < dest.right;
            } else if (direction == View.FOCUS_DOWN) {
                return (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom;
            } else {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
        } else {
            return (source.right > dest.right || source.left >= dest.right) && source.left > dest.left;
        }
    }

    /**
     * Gives the empty space between the source edge and dest's near edge, clamped at 0 when they
     * overlap. Example for FOCUS_LEFT with source left 100: dest right 80 gives 20, dest right 120
     * gives max(0, -20) = 0.
     */
    public static int getGapInDirection(int direction, Rect source, Rect dest) {
        int start;
        int end;
        if (direction == View.FOCUS_LEFT) {
            start = source.left;
            end = dest.right;
        } else if (direction == View.FOCUS_UP) {
            start = source.top;
            end = dest.bottom;
        } else if (direction == View.FOCUS_RIGHT) {
            start = dest.left;
            end = source.right;
        } else if (direction == View.FOCUS_DOWN) {
            start = dest.top;
            end = source.bottom;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.max(0, start - end);
    }

    /**
     * Can return true only when first is in the beam and second is not. It is then true if second
     * is not wholly past the source edge, and also for left and right. For up and down, first's
     * gap is compared with the distance from the source edge to second's far edge. Example for
     * FOCUS_UP with source top 100: first bottom 90 gives gap 10; second 20..50 is ahead at
     * distance 100 - 20 = 80, so 10 < 80 gives true.
     */
    public static boolean isBetterCandidate(int direction, Rect source, Rect first, Rect second) {
        boolean firstInBeam = isInDirectionBeam(direction, source, first);
        boolean secondInBeam = isInDirectionBeam(direction, source, second);
        if (secondInBeam || !firstInBeam) {
            return false;
        }
        // whether the second rect lies wholly past the source edge in this direction
        boolean secondAhead;
        if (direction == View.FOCUS_LEFT) {
            secondAhead = source.left >= second.right;
        } else if (direction == View.FOCUS_UP) {
            secondAhead = source.top >= second.bottom;
        } else if (direction == View.FOCUS_RIGHT) {
            secondAhead = source.right <= second.left;
        } else if (direction == View.FOCUS_DOWN) {
            secondAhead = source.bottom <= second.top;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        if (!secondAhead) {
            return true;
        }
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }
        int gap = getGapInDirection(direction, source, first);
        // distance from the source edge to the far edge of the second rect
        int start;
        int end;
        if (direction == View.FOCUS_LEFT) {
            start = source.left;
            end = second.left;
        } else if (direction == View.FOCUS_UP) {
            start = source.top;
            end = second.top;
        } else if (direction == View.FOCUS_RIGHT) {
            start = second.right;
            end = source.right;
        } else if (direction == View.FOCUS_DOWN) {
            start = second.bottom;
            end = source.bottom;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Math.max keeps the bound at least 1, so a gap of 0 still wins when second's far edge
        // reaches the source edge.
        return gap < Math.max(1, start - end);
    }

    /**
     * Orders items by top, then left, then bottom, then right, and mReverseOrder flips only the
     * left and right comparisons. The two Rect fields are scratch space refilled on each compare,
     * so one instance must not serve two sorts at once.
     */
    public static class RectComparator<T> implements Comparator<T> {
        public final boolean mReverseOrder;
        public final RectProvider<T> mRectProvider;
        public final Rect mRect1 = new Rect();
        public final Rect mRect2 = new Rect();

        public RectComparator(boolean reverseOrder, RectProvider<T> rectProvider) {
            this.mReverseOrder = reverseOrder;
            this.mRectProvider = rectProvider;
        }

        @Override
        public int compare(T first, T second) {
            // mRectProvider is cast to AccessibilityHelper.RectFiller to fill the rects, so any
            // other RectProvider throws ClassCastException here.
            Rect rect1 = this.mRect1;
            Rect rect2 = this.mRect2;
            ((AccessibilityHelper.RectFiller) this.mRectProvider).fillRect(first, rect1);
            ((AccessibilityHelper.RectFiller) this.mRectProvider).fillRect(second, rect2);
            int top1 = rect1.top;
            int top2 = rect2.top;
            if (top1 < top2) {
                return -1;
            }
            if (top1 > top2) {
                return 1;
            }
            int left1 = rect1.left;
            int left2 = rect2.left;
            if (left1 < left2) {
                return this.mReverseOrder ? 1 : -1;
            }
            if (left1 > left2) {
                return !this.mReverseOrder ? 1 : -1;
            }
            int bottom1 = rect1.bottom;
            int bottom2 = rect2.bottom;
            if (bottom1 < bottom2) {
                return -1;
            }
            if (bottom1 > bottom2) {
                return 1;
            }
            int right1 = rect1.right;
            int right2 = rect2.right;
            if (right1 < right2) {
                return this.mReverseOrder ? 1 : -1;
            }
            // This point is reached only when right1 >= right2, so the test means equal and the
            // rects match on all four edges.
            if (right1 <= right2) {
                return 0;
            }
            return !this.mReverseOrder ? 1 : -1;
        }
    }

    public interface Converter<T, V> {
    }

    /**
     * RectProvider declares no methods; RectComparator reaches fillRect through a cast instead.
     */
    public interface RectProvider<T> {
    }

    /**
     * Vertical centers are compared for left and right, horizontal ones for up and down, with
     * integer halving. Example: source top 0 height 10 has center 5 and dest top 20 height 7 has
     * center 3 + 20 = 23, giving 18.
     */
    public static int getCenterDistanceOnAxis(int direction, Rect source, Rect dest) {
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            int sourceCenter = (source.height() / 2) + source.top;
            return Math.abs(sourceCenter - (dest.height() / 2 + dest.top));
        } else if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            int sourceCenter = (source.width() / 2) + source.left;
            return Math.abs(sourceCenter - (dest.width() / 2 + dest.left));
        }
        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }
}
