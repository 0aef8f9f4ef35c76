// Stand-in for Firebase Remote Config's ConfigCacheClient (not served): holds one config set in memory.
package configcache;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FetchCache {
    public final ConfigStorage storage;
    public Task<ConfigContainer> pendingTask;

    public FetchCache(ConfigStorage storage) {
        this.storage = storage;
    }

    public synchronized Task<ConfigContainer> getTask() {
        if (pendingTask == null) pendingTask = Tasks.forResult(null);
        return pendingTask;
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer container) {
        pendingTask = Tasks.forResult(container);
        return pendingTask;
    }
}
