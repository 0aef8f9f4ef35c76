// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the initialization status reported when no remote client initializes.
package com.google.android.gms.internal.ads;

import events.AppEvent;

public final class hxzhxzxnn implements AppEvent {
    public final zrxxh manager;

    public hxzhxzxnn(zrxxh manager) {
        this.manager = manager;
    }
}
