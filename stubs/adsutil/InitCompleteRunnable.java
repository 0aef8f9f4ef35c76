// Stand-in for the Google Mobile Ads runnable that reports a finished initialization (the ads SDK is not served).
package adsutil;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import events.AppEventListener;

public final class InitCompleteRunnable implements Runnable {
    private final MobileAdsSettingManager manager;
    private final AppEventListener listener;

    public InitCompleteRunnable(MobileAdsSettingManager manager, AppEventListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAppEvent(manager.initializationStatus);
    }
}
