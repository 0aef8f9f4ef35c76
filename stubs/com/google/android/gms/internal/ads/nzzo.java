// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the initialization status listener given to the client.
package com.google.android.gms.internal.ads;

public final class nzzo {
    public final zrxxh manager;

    public nzzo(zrxxh manager) {
        this.manager = manager;
    }
}
