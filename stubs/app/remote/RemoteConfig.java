// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served), under the
// name RemoteConfigActivator uses. It serves the parameters of a local JSON file named by the system
// property "remoteconfig.file", shaped like the service's fetch response:
//   {"entries": {"<key>": "<value>", ...}, "experimentDescriptions": [{"experimentId": ..., ...}, ...]}
// Without the property it serves an empty config. ABT experiments go to the served firebase-abt.
package app.remote;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.DefaultFirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import configcache.ConfigContainer;
import configcache.ConfigStorage;
import configcache.FetchCache;
import remotefetch.FetchHandler;

public class RemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";
    private static RemoteConfig instance;

    public final Context context;
    public final Executor executor = Runnable::run;
    /** The fetched configs. */
    public final FetchCache settingsCache;
    /** The activated configs. */
    public final FetchCache fetchCache;
    public final FirebaseABTesting abt;
    /** The fetch handler. */
    public final FetchHandler fetchHandler;

    RemoteConfig(Context context) {
        this.context = context;
        settingsCache = new FetchCache(new ConfigStorage(context, "frc_fetch.json"));
        fetchCache = new FetchCache(new ConfigStorage(context, "frc_activate.json"));
        abt = new FirebaseABTesting(context, () -> (AnalyticsConnector) null, "frc");
        fetchHandler = new FetchHandler(context, settingsCache, executor);
    }

    /** The instance of the initialized app. */
    public static synchronized RemoteConfig getInstance() {
        Context app = DefaultFirebaseApp.app;
        if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        if (instance == null || instance.context != app) instance = new RemoteConfig(app);
        return instance;
    }

    /** The active value of the key, "" if it has none. */
    public String getString(String key) {
        Task<ConfigContainer> active = fetchCache.getTask();
        ConfigContainer container = active.isSuccessful() ? active.getResult() : null;
        return container == null ? "" : container.configs.optString(key, "");
    }

    /** The active value of the key as a number, 0 if it has none or it is no number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static List<Map<String, String>> parseExperiments(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
