// Stand-in for Firebase Remote Config's fetch step (not served): "fetches" the parameters from the JSON
// file named by the system property RemoteConfig.FILE_PROPERTY (none: an empty config) into the fetched cache,
// unless a fetched set younger than the minimum interval is still waiting there.
package remotefetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.remote.RemoteConfig;
import configcache.ConfigContainer;

public final class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    private final FetchHandler handler;
    private final long minimumFetchIntervalSeconds;

    public FetchContinuation(FetchHandler handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> fetched) throws Exception {
        long now = System.currentTimeMillis();
        ConfigContainer last = fetched.isSuccessful() ? fetched.getResult() : null;
        if (last != null && now - last.fetchTime < minimumFetchIntervalSeconds * 1000) {
            return Tasks.forResult(last);
        }
        String path = System.getProperty(RemoteConfig.FILE_PROPERTY);
        JSONObject response = path == null ? new JSONObject()
                : new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        JSONObject entries = response.optJSONObject("entries");
        JSONArray experiments = response.optJSONArray("experimentDescriptions");
        return handler.fetchedConfigsCache.put(new ConfigContainer(
                entries == null ? new JSONObject() : entries,
                experiments == null ? new JSONArray() : experiments,
                now));
    }
}
