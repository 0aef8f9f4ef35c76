// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the creator of a native ad loader builder.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class oxrnzzn {
    private final String adUnitId;

    public oxrnzzn(Object clientFactory, Context context, String adUnitId, nhrooroo adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public onhzzr on(Context context, boolean remote) { return new onhzzr(adUnitId); }
}
