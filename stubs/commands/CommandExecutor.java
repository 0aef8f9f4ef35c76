// Stand-in for the measurement service that app.service.ServiceBridge hands its calls to (the analytics SDK is not
// served): it runs the bridge's tasks on its executor and keeps in memory the events it is sent, the user properties
// it is given (bundles with "origin", "name" and "value") and the ad units being shown.
package commands;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

public class CommandExecutor {
    public final Executor executor;
    public final List<Bundle> events = new CopyOnWriteArrayList<>();
    public final Map<String, Bundle> properties = new ConcurrentHashMap<>();
    /** Ad units being shown, with the time each began. */
    public final Map<String, Long> exposures = new ConcurrentHashMap<>();
    public String screenName;
    public String screenClass;
    public String appId;
    public final String appInstanceId = UUID.randomUUID().toString();
    private final AtomicLong eventIds = new AtomicLong();

    public CommandExecutor(Executor executor) {
        this.executor = executor;
    }

    /** Logs an event: its params with its origin and name. */
    public void sendEvent(String origin, String name, Bundle params, boolean notifyListeners, boolean checkOrigin, Long timestamp) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("origin", origin);
        event.putString("name", name);
        events.add(event);
    }

    /** The user properties whose name starts with the prefix. */
    public List<Bundle> queryList(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : properties.values()) {
            if (property.getString("name", "").startsWith(namePrefix)) found.add(property);
        }
        return found;
    }

    /** Name to value of the user properties whose name starts with the prefix. */
    public Map<String, Object> queryMap(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        for (Bundle property : queryList(origin, namePrefix)) found.put(property.getString("name"), property.get("value"));
        return found;
    }

    public String getName() {
        return screenName;
    }

    public String getVersion() {
        return appId;
    }

    public String getToken() {
        return appInstanceId;
    }

    /** How many user properties this origin has set. */
    public int getCount(String origin) {
        int count = 0;
        for (Bundle property : properties.values()) {
            if (origin.equals(property.getString("origin"))) count++;
        }
        return count;
    }

    public String getStatus() {
        return screenClass;
    }

    /** A new event id. */
    public long getTimestamp() {
        return eventIds.incrementAndGet();
    }
}
