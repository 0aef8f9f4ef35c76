// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the creator of an app-open ad manager.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AppOpenAdManagerCreator {
    private final String adUnitId;

    public AppOpenAdManagerCreator(Object clientFactory, Context context, Object adSize, String adUnitId, AdapterCreator adapterCreator, int format) {
        this.adUnitId = adUnitId;
    }

    public AppOpenAdManager create(Context context, boolean remote) { return new AppOpenAdManager(adUnitId); }
}
