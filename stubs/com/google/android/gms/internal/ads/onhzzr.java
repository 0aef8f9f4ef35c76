// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the native ad loader builder.
package com.google.android.gms.internal.ads;

import nativead.NativeAdHolder;
import sdk.LoadError;

public final class onhzzr {
    private final String adUnitId;
    private noznnrhrx loadedListener;
    private rhrrr adListener;

    onhzzr(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void rroz(noznnrhrx listener) { loadedListener = listener; }

    public void ohzn(rhrrr listener) { adListener = listener; }

    /** Sets the native ad options. */
    public void rrzn(nonrr options) {}

    public xnoohrxor zze() { return new xnoohrxor(this); }

    /** Loads a plain ad for a non-empty ad unit id, fails for an empty one. */
    void load() {
        noznnrhrx loaded = loadedListener;
        rhrrr failed = adListener;
        xrzxzzh.hnzonzho.post(() -> {
            if (adUnitId.isEmpty()) failed.listener.onFailed(new LoadError(1, "Invalid ad unit id"));
            else loaded.listener.onLoaded(new NativeAdHolder(adUnitId));
        });
    }
}
