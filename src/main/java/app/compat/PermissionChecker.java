package app.compat;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;

import java.io.File;
import java.util.Objects;

/**
 * Static helpers that forward directly to the matching {@link Context} methods.
 */
@SuppressLint("PrivateConstructorForUtilityClass")
public class PermissionChecker {

    public static final Object lock = new Object();

    /**
     * Forwards the external storage directory lookups to {@link Context}.
     */
    public static class ExternalDirsCompat {

        /**
         * Returns the application-specific directories of the given type on all
         * shared/external storage devices.
         */
        public static File[] getExternalFilesDirs(Context context, String type) {
            return context.getExternalFilesDirs(type);
        }


        /**
         * Returns the application-specific directories on all shared/external
         * storage devices where the application's expansion files (OBB) can be located.
         */
        public static File[] getObbDirs(Context context) {
            return context.getObbDirs();
        }


        /**
         * Returns the application-specific cache directories on all
         * shared/external storage devices.
         */
        public static File[] getExternalCacheDirs(Context context) {
            return context.getExternalCacheDirs();
        }
    }

    /**
     * Forwards drawable and internal directory lookups to {@link Context}.
     */
    public static class ResourceCompat {


        /**
         * Returns the drawable for the given resource id.
         */
        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }

        /**
         * Returns the directory whose files are excluded from automatic backup.
         */
        public static File getNoBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }

        /**
         * Returns the application's code cache directory.
         */
        public static File getCodeCacheDir(Context context) {
            return context.getCodeCacheDir();
        }
    }

    /**
     * Forwards system service and color lookups to {@link Context}.
     */
    public static class SystemServiceCompat {

        public static <T> T getSystemService(Context context, Class<T> clazz) {
            return context.getSystemService(clazz);
        }


        public static String getSystemServiceName(Context context, Class<?> serviceClass) {
            return context.getSystemServiceName(serviceClass);
        }

        /**
         * Returns the color integer associated with the given resource id.
         */
        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }


    }

    /**
     * Forwards activity start calls to {@link Context}.
     */
    public static class ActivityLauncher {

        /**
         * Starts a single activity with the given options.
         */
        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }

        /**
         * Starts several activities with the given options.
         */
        public static void startActivities(Context context, Intent[] intents, Bundle options) {
            context.startActivities(intents, options);
        }
    }

    /**
     * Forwards foreground service start calls to {@link Context}.
     */
    public static class ServiceCompat {

        /**
         * Starts the given service as a foreground service.
         */
        public static ComponentName startForegroundService(Context context, Intent service) {
            return context.startForegroundService(service);
        }
    }

    /**
     * Forwards data directory and device-protected storage calls to {@link Context}.
     */
    public static class StorageCompat {

        /**
         * Returns the directory where all private files of this app are stored.
         */
        public static File getDataDir(Context context) {
            return context.getDataDir();
        }

        /**
         * Indicates whether the storage used by the context is device-protected.
         */
        public static boolean isDeviceProtected(Context context) {
            return context.isDeviceProtectedStorage();
        }

        /**
         * Returns a context backed by device-protected storage.
         */
        public static Context createDeviceProtectedContext(Context context) {
            return context.createDeviceProtectedStorageContext();
        }
    }

    /**
     * Checks whether the current process holds the given permission.
     *
     * @param context    Context used for the check.
     * @param permission The permission to check; must not be null.
     * @return The result of {@link Context#checkPermission(String, int, int)} for this process.
     */

    public static int checkPermission(Context context, String permission) {
        Objects.requireNonNull(permission, "permission must be non-null");
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
