// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the SDK-wide preloader, started once.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class SdkPreloader {
    public static SdkPreloader instance;

    public void start(Context context, Object config) {}
}
