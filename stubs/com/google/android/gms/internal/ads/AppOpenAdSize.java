// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the app-open ad size.
package com.google.android.gms.internal.ads;

public final class AppOpenAdSize {
    public static AppOpenAdSize create() { return new AppOpenAdSize(); }
}
