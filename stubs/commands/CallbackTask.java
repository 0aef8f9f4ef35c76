// Stand-in task of the measurement service (see CommandExecutor): sets a user property (a bundle), or ends an ad
// unit's showing (a name).
package commands;

import android.os.Bundle;

public final class CallbackTask implements Runnable {
    private final CommandExecutor executor;
    private final Bundle property;
    private final String adUnit;

    public CallbackTask(CommandExecutor executor, Bundle property) {
        this.executor = executor;
        this.property = property;
        this.adUnit = null;
    }

    public CallbackTask(CommandExecutor executor, String adUnit) {
        this.executor = executor;
        this.property = null;
        this.adUnit = adUnit;
    }

    @Override
    public void run() {
        if (property != null) executor.properties.put(property.getString("name"), property);
        else executor.exposures.remove(adUnit);
    }
}
