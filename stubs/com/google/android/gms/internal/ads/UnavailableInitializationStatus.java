// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the initialization status reported when no remote client initializes.
package com.google.android.gms.internal.ads;

import events.AppEvent;

public final class UnavailableInitializationStatus implements AppEvent {
    public final MobileAdsSettingManager manager;

    public UnavailableInitializationStatus(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
