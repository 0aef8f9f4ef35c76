// Part of the Google Mobile Ads stand-in (the ads SDK is not served): a feature flag; REMOTE_INITIALIZATION is off (there is no remote client).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class FeatureFlag {
    public static final FeatureFlag REMOTE_INITIALIZATION = new FeatureFlag(false);

    final boolean defaultValue;

    private FeatureFlag(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Loads the flags: only their defaults exist here. */
    public static void load(Context context) {}
}
