// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the app-open load listener.
package com.google.android.gms.internal.ads;

import loader.LoadedResult;

public final class AppOpenLoadListener {
    public final LoadedResult.Callback callback;
    public final String adUnitId;

    public AppOpenLoadListener(LoadedResult.Callback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
