/*
 * Holds one untyped target whose kind is fixed by the constructor and recorded in mode: a keyframe
 * list (1), a Component (2), a weak reference to a View (3), a Class (4) or a HelperSource (5).
 * Each accessor casts target to the type it expects, so it works only for the matching mode.
 * isStatic, getKeyframes and the values= form of toString need mode 1, and getViewTreeObserver
 * needs mode 3. canProcess chains the abstract matches and accepts checks, and subclasses supply
 * the other abstract methods.
 */
package app.util;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import app.component.Component;
import app.dialog.DialogSession;
import com.airbnb.lottie.value.Keyframe;

import com.facebook.FacebookException;
import com.google.android.gms.internal.ads.HelperSource;
import com.google.android.gms.internal.ads.HelperItem;
import com.google.android.gms.internal.ads.HelperResult;
import com.google.android.gms.internal.ads.ProcessException;
import com.google.android.gms.internal.ads.HelperInput;
import com.google.android.gms.internal.ads.MatchException;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.airbnb.lottie.model.animatable.AnimatableValue;

public abstract class BaseViewHelper<T> implements AnimatableValue {
    /** Set by the constructor used; tells what {@link #target} holds. */
    public final int mode;
    /**
     * Cast on each read, so its runtime type must match mode or a ClassCastException follows.
     */
    public Object target;

    public BaseViewHelper(View view) {
        this.mode = 3;
        // Held weakly so this helper does not keep the view alive; getViewTreeObserver returns
        // null once the view is collected.
        this.target = new WeakReference<>(view);
    }

    public BaseViewHelper(Component component) {
        this.mode = 2;
        this.target = component;
    }

    public abstract void onFailure(DialogSession session, FacebookException facebookException);

    public BaseViewHelper(HelperSource source) {
        this.mode = 5;
        this.target = source;
    }

    public boolean canProcess(HelperItem item, long value) throws ProcessException {
        // Short-circuits, so accepts runs only when matches returns true; either call may throw.
        return matches(item) && accepts(item, value);
    }

    @Override
    public boolean isStatic() {
        // Static when there are no keyframes or a single static one, so a list of two keyframes is
        // never static.
        return ((List) this.target).isEmpty() || (((List) this.target).size() == 1 && ((Keyframe) ((List) this.target).get(0)).isStatic());
    }

    public Map getAttributes() {
        return Collections.emptyMap();
    }

    @Override
    public List getKeyframes() {
        return (List) this.target;
    }

    public BaseViewHelper(List list) {
        this.mode = 1;
        this.target = list;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                StringBuilder stringBuilder = new StringBuilder();
                // An empty list yields an empty string rather than "values=[]".
                if (!((List) this.target).isEmpty()) {
                    stringBuilder.append("values=");
                    stringBuilder.append(Arrays.toString(((List) this.target).toArray()));
                }
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    public BaseViewHelper(Class cls) {
        this.mode = 4;
        this.target = cls;
    }

    public abstract void onSuccess(DialogSession session, Bundle bundle);

    public ViewTreeObserver getViewTreeObserver() {
        View view = (View) ((WeakReference) this.target).get();
        if (view == null) {
            return null;
        }
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // A dead observer must not be used, so it is reported as null, the same as a collected
        // view.
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            return null;
        }
        return viewTreeObserver;
    }

    public abstract boolean matches(HelperItem item) throws MatchException;

    public abstract boolean accepts(HelperItem item, long value) throws ProcessException;

    public abstract HelperResult buildResult(HelperInput input);

    public abstract void apply(HelperResult result);

    public abstract void onStart(DialogSession session);

    public abstract Object toValue(HelperResult result);
}
