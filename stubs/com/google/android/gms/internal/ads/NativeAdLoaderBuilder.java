// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the native ad loader builder.
package com.google.android.gms.internal.ads;

import nativead.NativeAdHolder;
import sdk.LoadError;

public final class NativeAdLoaderBuilder {
    private final String adUnitId;
    private NativeAdLoadedListener loadedListener;
    private AdListenerAdapter adListener;

    NativeAdLoaderBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void forNativeAd(NativeAdLoadedListener listener) { loadedListener = listener; }

    public void withAdListener(AdListenerAdapter listener) { adListener = listener; }

    /** Sets the native ad options. */
    public void withNativeAdOptions(NativeAdOptions options) {}

    public AdLoaderService build() { return new AdLoaderService(this); }

    /** Loads a plain ad for a non-empty ad unit id, fails for an empty one. */
    void load() {
        NativeAdLoadedListener loaded = loadedListener;
        AdListenerAdapter failed = adListener;
        UiThread.handler.post(() -> {
            if (adUnitId.isEmpty()) failed.listener.onFailed(new LoadError(1, "Invalid ad unit id"));
            else loaded.listener.onLoaded(new NativeAdHolder(adUnitId));
        });
    }
}
