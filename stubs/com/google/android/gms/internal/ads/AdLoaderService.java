// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the ad loader service; built from an EmptyAdLoader it loads nothing.
package com.google.android.gms.internal.ads;

public final class AdLoaderService {
    private final NativeAdLoaderBuilder builder;

    public AdLoaderService(EmptyAdLoader none) {
        builder = null;
    }

    AdLoaderService(NativeAdLoaderBuilder builder) {
        this.builder = builder;
    }

    public void loadAd(Object request) {
        if (builder != null) builder.load();
    }
}
