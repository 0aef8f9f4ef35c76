// Stand-in for the Google Mobile Ads runnable that reports a finished initialization (the ads SDK is not served).
package adsutil;

import com.google.android.gms.internal.ads.zrxxh;

import events.AppEventListener;

public final class InitCompleteRunnable implements Runnable {
    private final zrxxh manager;
    private final AppEventListener listener;

    public InitCompleteRunnable(zrxxh manager, AppEventListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAppEvent(manager.zhorrhznh);
    }
}
