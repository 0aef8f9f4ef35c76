// Stand-in task of the measurement service (see CommandExecutor): an ad unit begins to show.
package commands;

import android.os.SystemClock;

public final class ResultTask implements Runnable {
    private final CommandExecutor executor;
    private final String adUnit;

    public ResultTask(CommandExecutor executor, String adUnit) {
        this.executor = executor;
        this.adUnit = adUnit;
    }

    @Override
    public void run() {
        executor.exposures.put(adUnit, SystemClock.elapsedRealtime());
    }
}
