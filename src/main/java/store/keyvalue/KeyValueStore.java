/*
 * Holds a lazily resolved analytics connector and an initially empty map from string keys to A/B
 * testing instances. The context argument is accepted but never stored.
 */
package store.keyvalue;

import android.content.Context;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.Lazy;

import java.util.HashMap;
import java.util.Map;

public class KeyValueStore {
    public final Lazy<AnalyticsConnector> analyticsConnector;
    public final Map<String, FirebaseABTesting> entries = new HashMap<>();

    public KeyValueStore(Context context, Lazy<AnalyticsConnector> analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }
}
