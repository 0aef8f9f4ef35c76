package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import app.running.lifecycle.Messages;

/**
 * Logging helpers — thin wrappers around {@link Log} that decode the caller's
 * tag string before logging.
 */
public final class LogUtil {

    public static void logDebug(String caller, String message, Object... args) {
        Log.d(tag(caller), String.format(message, args));
    }

    public static void logDebugValue(String caller, String message, Object value) {
        Log.d(tag(caller), String.format(message, value));
    }

    public static void logInfo(String caller, String message) {
        Log.i(tag(caller), message);
    }

    public static void logError(String caller, String message, Throwable throwable) {
        Log.e(tag(caller), message, throwable);
    }

    public static String tag(String caller) {
        return Messages.decode("", caller);
    }

    /** Returns this app's package info, requested with flag 1 ({@code GET_ACTIVITIES}). */
    public static final PackageInfo getPackageInfo(Context context) {
        try {
            Messages.decode("", "");
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            Intrinsics.checkNotNullExpressionValue(packageInfo,
                    Messages.decode("",
                    ""));
            return packageInfo;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
