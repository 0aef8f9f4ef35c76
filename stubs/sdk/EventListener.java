// Stand-in for Google Mobile Ads' AdListener (the ads SDK is not served).
package sdk;

public abstract class EventListener {
    public void onFailed(LoadError error) {}
}
