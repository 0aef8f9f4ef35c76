// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the creator of an app-open ad manager.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class oooznnrh {
    private final String adUnitId;

    public oooznnrh(Object clientFactory, Context context, Object adSize, String adUnitId, nhrooroo adapterCreator, int format) {
        this.adUnitId = adUnitId;
    }

    public nhoznrhh on(Context context, boolean remote) { return new nhoznrhh(adUnitId); }
}
