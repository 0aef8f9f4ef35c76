// Stand-in for Google Mobile Ads' client log util (the ads SDK is not served).
package adslog;

import android.util.Log;

public final class AdsLog {
    private static final String TAG = "Ads";

    private AdsLog() {}

    public static void logRemoteFailure(String message, Throwable t) { Log.w(TAG, message, t); }

    public static void warn(String message) { Log.w(TAG, message); }

    public static void warn(String message, Throwable t) { Log.w(TAG, message, t); }

    public static void error(String message, Throwable t) { Log.e(TAG, message, t); }
}
