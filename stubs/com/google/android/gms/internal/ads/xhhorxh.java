// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the app-open load options.
package com.google.android.gms.internal.ads;

public final class xhhorxh {
    public final int orientation;

    public xhhorxh(int orientation) {
        this.orientation = orientation;
    }
}
