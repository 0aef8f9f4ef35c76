// Stand-in for Google Mobile Ads' AppOpenAd and its load callback (the ads SDK is not served).
package loader;

import com.google.android.gms.ads.FullScreenAd;

import sdk.LoadError;

public class LoadedResult extends FullScreenAd {
    public LoadedResult(String adUnitId) {
        super(adUnitId);
    }

    public abstract static class Callback {
        public void onFailedToLoad(LoadError error) {}

        public void onLoaded(Object ad) {}
    }
}
