// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the settings manager behind MobileAds.initialize / setRequestConfiguration.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;

import adrequest.AdRequestConfig;
import events.AppEvent;
import events.AppEventListener;
import wrapper.ValueWrapper;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();
    /** Initialization started. */
    public boolean initializing;
    /** Initialization finished. */
    public boolean initialized;
    /** Listeners waiting for the end of initialization. */
    public final ArrayList<AppEventListener> listeners = new ArrayList<>();
    /** The client; null until connected. */
    public Client client;
    public AdRequestConfig requestConfiguration = new AdRequestConfig(-1, -1, null, new ArrayList<>());
    /** Initialization status. */
    public AppEvent initializationStatus;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) instance = new MobileAdsSettingManager();
        return instance;
    }

    public AppEvent getInitializationStatus() { return initializationStatus; }

    public void connectClient(Context context) {
        if (client == null) client = new Client();
    }

    /** Version of the remote SDK client: there is none here. */
    public String getVersionString() { return ""; }

    /** The remote SDK client: nothing runs behind it here. */
    public static final class Client {
        public void addInitializationCallback(InitializationCallback callback) {}

        public void setAdapterCreator(AdapterCreator adapterCreator) {}

        public void initialize() {}

        public void fetchAppSettings(String appId, ValueWrapper<?> runnable) {}
    }
}
