// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the flag reader.
package com.google.android.gms.internal.ads;

public final class FlagReader {
    public static final FlagReader INSTANCE = new FlagReader();

    public final Flags flags = new Flags();

    public static final class Flags {
        public boolean isEnabled(FeatureFlag flag) { return flag.defaultValue; }
    }
}
