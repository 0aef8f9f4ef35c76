// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the app-open ad manager: loads a plain ad for a non-empty ad unit id, fails for an empty one.
package com.google.android.gms.internal.ads;

import loader.LoadedResult;
import sdk.LoadError;

public final class AppOpenAdManager {
    private final String adUnitId;
    private AppOpenLoadListener listener;

    AppOpenAdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the load options. */
    public void setOptions(AppOpenAdOptions options) {}

    public void setLoadListener(AppOpenLoadListener listener) { this.listener = listener; }

    public void loadAd(Object request) {
        LoadedResult.Callback callback = listener.callback;
        UiThread.handler.post(() -> {
            if (adUnitId.isEmpty()) callback.onFailedToLoad(new LoadError(1, "Invalid ad unit id"));
            else callback.onLoaded(new LoadedResult(adUnitId));
        });
    }
}
