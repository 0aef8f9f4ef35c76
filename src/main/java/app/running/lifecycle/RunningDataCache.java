package app.running.lifecycle;

import com.privetor.running.beanrunning.SerBeanRunning;
import com.privetor.running.beanrunning.SerListRunning;

import java.util.ArrayList;

import app.running.data.AdLogger;
import json.JsonConverter;
import kotlin.Result;
import state.StateSet;
import values.VoidValue;

// 服务器列表缓存
public final class RunningDataCache {
    public static final RunningDataCache INSTANCE = null;

    public static final JsonConverter gson = new JsonConverter();

    public static final ArrayList<SerBeanRunning> fastServices = new ArrayList<>();
    public static final ArrayList<SerBeanRunning> rcrServers = new ArrayList<>();

    public static final void parseServerList(String jsonStr) {
        Messages.get("", "");
        if (jsonStr.isEmpty()) return;
        Object result;
        try {
            SerListRunning serListRunning = gson.fromJson(jsonStr, SerListRunning.class);
            if (!serListRunning.getFastService().isEmpty()) {
                fastServices.clear();
                fastServices.addAll(serListRunning.getFastService());
            }
            if (!serListRunning.getRcrsers().isEmpty()) {
                rcrServers.clear();
                rcrServers.addAll(serListRunning.getRcrsers());
            }
            result = Result.constructor_impl(VoidValue.INSTANCE);
        } catch (Throwable th) {
            result = Result.constructor_impl(StateSet.createFailure(th));
        }
        Throwable exception = Result.exceptionOrNull_impl(result);
        if (exception != null) {
            AdLogger.instance.log(Messages.get("", "") + exception + Messages.get("", "") + jsonStr);
        }
    }
}
