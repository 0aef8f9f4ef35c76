// Stand-in for Google Mobile Ads' InterstitialAd (the ads SDK is not served): loads a plain ad for a
// non-empty ad unit id, fails for an empty one.
package result;

import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.internal.ads.UiThread;

import adsdk.SdkAdRequest;
import sdk.LoadError;

public class ADCResult extends FullScreenAd {
    public ADCResult(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, SdkAdRequest request, ResultLoadCallback callback) {
        UiThread.handler.post(() -> {
            if (adUnitId.isEmpty()) callback.onFailedToLoad(new LoadError(1, "Invalid ad unit id"));
            else callback.onLoaded(new ADCResult(adUnitId));
        });
    }
}
