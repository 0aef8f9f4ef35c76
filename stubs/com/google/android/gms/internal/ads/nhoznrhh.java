// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the app-open ad manager: loads a plain ad for a non-empty ad unit id, fails for an empty one.
package com.google.android.gms.internal.ads;

import loader.LoadedResult;
import sdk.LoadError;

public final class nhoznrhh {
    private final String adUnitId;
    private zxhzx listener;

    nhoznrhh(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the load options. */
    public void nnhnoz(xhhorxh options) {}

    public void zrzhooor(zxhzx listener) { this.listener = listener; }

    public void ohhrznrzx(Object request) {
        LoadedResult.Callback callback = listener.callback;
        xrzxzzh.hnzonzho.post(() -> {
            if (adUnitId.isEmpty()) callback.onFailedToLoad(new LoadError(1, "Invalid ad unit id"));
            else callback.onLoaded(new LoadedResult(adUnitId));
        });
    }
}
