// Stand-in for Google Mobile Ads' OnPaidEventListener (the ads SDK is not served).
package callback;

import adsdk.AdValueInfo;

public interface Callback<T> {
    void onPaidEvent(AdValueInfo value);
}
