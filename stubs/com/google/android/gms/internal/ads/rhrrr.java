// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the ad listener.
package com.google.android.gms.internal.ads;

import sdk.EventListener;

public final class rhrrr {
    public final EventListener listener;

    public rhrrr(EventListener listener) {
        this.listener = listener;
    }
}
