// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the ad loader service; built from xzhz it loads nothing.
package com.google.android.gms.internal.ads;

public final class xnoohrxor {
    private final onhzzr builder;

    public xnoohrxor(xzhz none) {
        builder = null;
    }

    xnoohrxor(onhzzr builder) {
        this.builder = builder;
    }

    public void zznzh(Object request) {
        if (builder != null) builder.load();
    }
}
