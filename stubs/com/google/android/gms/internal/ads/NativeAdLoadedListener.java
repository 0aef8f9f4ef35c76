// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the native-ad-loaded listener.
package com.google.android.gms.internal.ads;

import nativead.NativeAdHolder;

public final class NativeAdLoadedListener {
    public final NativeAdHolder.OnLoadedListener listener;

    public NativeAdLoadedListener(NativeAdHolder.OnLoadedListener listener) {
        this.listener = listener;
    }
}
