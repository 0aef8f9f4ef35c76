// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the built ad request.
package com.google.android.gms.internal.ads;

public final class BuiltAdRequest {
    public final AdRequestBuilder builder;

    public BuiltAdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
