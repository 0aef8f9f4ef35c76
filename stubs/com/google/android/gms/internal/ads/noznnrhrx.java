// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the native-ad-loaded listener.
package com.google.android.gms.internal.ads;

import nativead.NativeAdHolder;

public final class noznnrhrx {
    public final NativeAdHolder.OnLoadedListener listener;

    public noznnrhrx(NativeAdHolder.OnLoadedListener listener) {
        this.listener = listener;
    }
}
