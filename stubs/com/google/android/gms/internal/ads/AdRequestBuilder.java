// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the ad request builder data.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public final class AdRequestBuilder {
    /** Test device ids. */
    public final HashSet<String> testDeviceIds = new HashSet<>();
}
