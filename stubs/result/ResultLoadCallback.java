// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (the ads SDK is not served).
package result;

import sdk.LoadError;

public abstract class ResultLoadCallback {
    public void onFailedToLoad(LoadError error) {}

    public void onLoaded(Object ad) {}
}
