// Stand-in for Google Mobile Ads' FullScreenContentCallback (the ads SDK is not served).
package sdk;

public abstract class ContentCallback {
    public void onShowFailed(ShowError error) {}

    public void onDismissed() {}
}
