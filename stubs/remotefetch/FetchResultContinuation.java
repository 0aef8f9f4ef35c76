// Stand-in for Firebase Remote Config's step that drops the fetch response (not served); its null result
// is what RemoteConfigActivator's activate step takes.
package remotefetch;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configcache.ConfigContainer;

public final class FetchResultContinuation implements SuccessContinuation<ConfigContainer, Object> {
    public static final FetchResultContinuation INSTANCE = new FetchResultContinuation();

    private FetchResultContinuation() {}

    @Override
    public Task<Object> then(ConfigContainer response) {
        return Tasks.forResult(null);
    }
}
