// Stand-in for Firebase Remote Config's ConfigFetchHandler constants (not served).
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    /** Default minimum fetch interval, in seconds (12 hours). */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    private ConfigFetchHandler() {}
}
