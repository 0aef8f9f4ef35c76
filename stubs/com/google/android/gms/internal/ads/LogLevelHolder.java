// Stand-in for the Google Mobile Ads SDK internal log-level holder that StreamUtilsKt.logError reads.
package com.google.android.gms.internal.ads;

public final class LogLevelHolder {
    public static int level;
}
