// Stand-in for the measurement SDK's API interface that app.service.ServiceBridge implements.
package api;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface ServiceApi {
    void postEvent(String name, String eventName, Bundle params);

    void postResult(String adUnit);

    void postBundle(Bundle property);

    void postCallback(String adUnit);

    void sendEvent(String origin, String name, Bundle params);

    List queryList(String origin, String namePrefix);

    Map queryMap(String origin, String namePrefix, boolean includeInternal);

    String getName();

    String getVersion();

    String getToken();

    int getCount(String origin);

    String getStatus();

    long getTimestamp();
}
