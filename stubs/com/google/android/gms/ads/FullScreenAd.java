// Part of the Google Mobile Ads stand-in (the ads SDK is not served): what the app-open and the
// interstitial ad share. A loaded ad is shown through AdActivity; closing that screen reports dismissal.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;

import adsdk.AdValueInfo;
import adsdk.ResponseDetails;
import callback.Callback;
import sdk.ContentCallback;

public abstract class FullScreenAd {
    public final String adUnitId;
    private ContentCallback dismissCallback;
    private Callback<?> paidListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setDismissCallback(ContentCallback callback) { dismissCallback = callback; }

    public void setPaidListener(Callback<?> listener) { paidListener = listener; }

    public ResponseDetails responseDetails() { return new ResponseDetails(null); }

    public void show(Activity activity) {
        AdActivity.pending = this;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    /** The ad is on screen: its (unpaid) value is reported. */
    void onShown() {
        if (paidListener != null) paidListener.onPaidEvent(new AdValueInfo(0L, "USD", 0));
    }

    void onClosed() {
        if (dismissCallback != null) dismissCallback.onDismissed();
    }
}
