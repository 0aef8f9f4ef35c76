// Stand-in for Firebase Remote Config's ConfigContainer (not served): one fetched set of parameters.
package configcache;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject configs;
    public final JSONArray experiments;
    public final long fetchTime;

    public ConfigContainer(JSONObject configs, JSONArray experiments, long fetchTime) {
        this.configs = configs;
        this.experiments = experiments;
        this.fetchTime = fetchTime;
    }
}
