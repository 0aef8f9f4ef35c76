// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the ad request builder data.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public final class nxoornx {
    /** Test device ids. */
    public final HashSet<String> on = new HashSet<>();
}
