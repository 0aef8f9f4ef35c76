// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the initialization callback given to the client.
package com.google.android.gms.internal.ads;

public final class InitializationCallback {
    public final MobileAdsSettingManager manager;

    public InitializationCallback(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
