// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the SDK-wide preloader, started once.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class rohhzxzz {
    public static rohhzxzz hnzonzho;

    public void zhxhnoz(Context context, Object config) {}
}
