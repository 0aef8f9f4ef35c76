// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the app-open ad size.
package com.google.android.gms.internal.ads;

public final class rohroxrn {
    public static rohroxrn xorrroz() { return new rohroxrn(); }
}
