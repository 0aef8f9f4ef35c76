// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the built ad request.
package com.google.android.gms.internal.ads;

public final class ohrrnnon {
    public final nxoornx builder;

    public ohrrnnon(nxoornx builder) {
        this.builder = builder;
    }
}
