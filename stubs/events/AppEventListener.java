// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (the ads SDK is not served).
package events;

public interface AppEventListener {
    void onAppEvent(AppEvent event);
}
