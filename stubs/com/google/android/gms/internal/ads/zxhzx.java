// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the app-open load listener.
package com.google.android.gms.internal.ads;

import loader.LoadedResult;

public final class zxhzx {
    public final LoadedResult.Callback callback;
    public final String adUnitId;

    public zxhzx(LoadedResult.Callback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
