// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the app-open load options.
package com.google.android.gms.internal.ads;

public final class AppOpenAdOptions {
    public final int orientation;

    public AppOpenAdOptions(int orientation) {
        this.orientation = orientation;
    }
}
