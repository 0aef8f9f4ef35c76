// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the settings manager behind MobileAds.initialize / setRequestConfiguration.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;

import adrequest.AdRequestConfig;
import events.AppEvent;
import events.AppEventListener;
import wrapper.ValueWrapper;

public final class zrxxh {
    private static zrxxh instance;

    public final Object hnzonzho = new Object();
    /** Initialization started. */
    public boolean on;
    /** Initialization finished. */
    public boolean rxrzorhr;
    /** Listeners waiting for the end of initialization. */
    public final ArrayList<AppEventListener> zhxhnoz = new ArrayList<>();
    /** The client; null until connected. */
    public Client ohrxnnonx;
    public AdRequestConfig zxhnxzxhh = new AdRequestConfig(-1, -1, null, new ArrayList<>());
    /** Initialization status. */
    public AppEvent zhorrhznh;

    public static synchronized zrxxh hnzonzho() {
        if (instance == null) instance = new zrxxh();
        return instance;
    }

    public AppEvent zhxhnoz() { return zhorrhznh; }

    public void on(Context context) {
        if (ohrxnnonx == null) ohrxnnonx = new Client();
    }

    /** Version of the remote SDK client: there is none here. */
    public String ohrxnnonx() { return ""; }

    /** The remote SDK client: nothing runs behind it here. */
    public static final class Client {
        public void onh(nzzo statusListener) {}

        public void xhxn(nhrooroo adapterCreator) {}

        public void rhrzzo() {}

        public void zr(String adUnitId, ValueWrapper<?> context) {}
    }
}
