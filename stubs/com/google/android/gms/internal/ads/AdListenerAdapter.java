// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the ad listener.
package com.google.android.gms.internal.ads;

import sdk.EventListener;

public final class AdListenerAdapter {
    public final EventListener listener;

    public AdListenerAdapter(EventListener listener) {
        this.listener = listener;
    }
}
