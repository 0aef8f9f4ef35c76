// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the SDK main-thread handler.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class xrzxzzh {
    public static final Handler hnzonzho = new Handler(Looper.getMainLooper());
}
