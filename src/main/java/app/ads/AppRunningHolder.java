/*
 * Snapshots AppRunning.instance at construction; later reassignments of it are not seen.
 */
package app.ads;

import com.privetor.running.AppRunning;

public final class AppRunningHolder {
    public final AppRunning appRunning = AppRunning.instance;
}
