package androidx.swiperefreshlayout.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Animation that scales the progress indicator of a {@link SwipeRefreshLayout} down as it runs.
 */
public class SwipeRefreshAnimation extends Animation {

    /**
     * Underlying {@link SwipeRefreshLayout}.
     */
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Public constructor.
     *
     * @param refreshLayout Underlying {@link SwipeRefreshLayout}.
     */
    public SwipeRefreshAnimation(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(1 - interpolatedTime);
    }
}
