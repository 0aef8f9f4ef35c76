// Stand-in task of the measurement service (see CommandExecutor): clears a user property, logging the given event.
package commands;

import android.os.Bundle;

public final class EventTask implements Runnable {
    private final CommandExecutor executor;
    private final String name;
    private final String eventName;
    private final Bundle params;

    public EventTask(CommandExecutor executor, String name, String eventName, Bundle params) {
        this.executor = executor;
        this.name = name;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        executor.properties.remove(name);
        if (eventName != null) executor.sendEvent(null, eventName, params, true, true, null);
    }
}
