// Stand-in for Firebase Remote Config's activate step (not served): makes the fetched configs the active
// ones, then hands the result to RemoteConfigActivator (role 1), which clears the fetched cache.
package continuation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import app.remote.RemoteConfig;
import app.remote.RemoteConfigActivator;
import configcache.ConfigContainer;

public final class ContinueCallback implements Continuation<List<Task<?>>, Task<Object>> {
    private final RemoteConfig remoteConfig;
    private final Task<ConfigContainer> fetched;
    private final Task<ConfigContainer> activated;

    public ContinueCallback(RemoteConfig remoteConfig, Task<ConfigContainer> fetched, Task<ConfigContainer> activated) {
        this.remoteConfig = remoteConfig;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task<Object> then(Task<List<Task<?>>> both) {
        if (!fetched.isSuccessful() || fetched.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        return remoteConfig.fetchCache.put(fetched.getResult())
                .continueWith(remoteConfig.executor, new RemoteConfigActivator(remoteConfig, 1));
    }
}
