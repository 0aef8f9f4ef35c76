// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: a feature flag; rhh: the remote initialization flag (off: there is no remote client).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ozhrnrz {
    public static final ozhrnrz rhh = new ozhrnrz(false);

    final boolean defaultValue;

    private ozhrnrz(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Loads the flags: only their defaults exist here. */
    public static void ohrxnnonx(Context context) {}
}
