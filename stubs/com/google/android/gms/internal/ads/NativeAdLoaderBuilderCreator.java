// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the creator of a native ad loader builder.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class NativeAdLoaderBuilderCreator {
    private final String adUnitId;

    public NativeAdLoaderBuilderCreator(Object clientFactory, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public NativeAdLoaderBuilder create(Context context, boolean remote) { return new NativeAdLoaderBuilder(adUnitId); }
}
