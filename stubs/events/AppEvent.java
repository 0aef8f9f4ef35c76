// Stand-in for Google Mobile Ads' InitializationStatus (the ads SDK is not served).
package events;

public interface AppEvent {
}
