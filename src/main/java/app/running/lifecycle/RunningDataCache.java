/*
 * Keeps two server lists in shared static fields and refills them from a JSON string that Gson
 * parses into SerListRunning. Any throwable raised while parsing or copying is caught and written
 * to AdLogger together with the exception and the input.
 */
package app.running.lifecycle;

import com.privetor.running.beanrunning.SerBeanRunning;
import com.privetor.running.beanrunning.SerListRunning;

import java.util.ArrayList;

import app.running.data.AdLogger;
import com.google.gson.Gson;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

// 服务器列表缓存
public final class RunningDataCache {
    public static final RunningDataCache INSTANCE = null;

    public static final Gson gson = new Gson();

    public static final ArrayList<SerBeanRunning> fastServices = new ArrayList<>();
    public static final ArrayList<SerBeanRunning> rcrServers = new ArrayList<>();

    public static final void parseServerList(String jsonStr) {
        Messages.get("", "");
        // An empty string returns at once and leaves both lists as they were.
        if (jsonStr.isEmpty()) return;
        Object result;
        try {
            SerListRunning serListRunning = gson.fromJson(jsonStr, SerListRunning.class);
            // Each list is replaced only when its parsed counterpart has entries, so an empty
            // array keeps the old contents; the two lists are updated independently of each other.
            if (!serListRunning.getFastService().isEmpty()) {
                fastServices.clear();
                fastServices.addAll(serListRunning.getFastService());
            }
            if (!serListRunning.getRcrsers().isEmpty()) {
                rcrServers.clear();
                rcrServers.addAll(serListRunning.getRcrsers());
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (exception != null) {
            AdLogger.INSTANCE.log(Messages.get("", "") + exception + Messages.get("", "") + jsonStr);
        }
    }
}
