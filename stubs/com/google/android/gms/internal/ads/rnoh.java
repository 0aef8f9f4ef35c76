// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the client broker; hnzonzho: its client factory.
package com.google.android.gms.internal.ads;

public final class rnoh {
    public static final rnoh zxhnxzxhh = new rnoh();

    public final Object hnzonzho = new Object();
}
