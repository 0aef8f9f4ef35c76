package app.remote;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.abt.AbtException;
import com.privetor.running.beanrunning.AdcListRunning;
import com.privetor.running.beanrunning.PlanRunningBean;
import com.privetor.running.beanrunning.RunningAdSpaceLiBean;

import app.running.data.AdLogger;
import app.running.data.PlanRunningManager;
import app.running.data.PrefsStore;
import app.running.data.RemoteFlags;
import runningdata.RunningHolder;
import app.running.lifecycle.Messages;

import java.util.Objects;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import configcache.ConfigContainer;
import configcache.ConfigStorage;
import configcache.FetchCache;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import continuation.ContinueCallback;

/**
 * 远程配置激活与拉取完成回调
 */
public final class RemoteConfigActivator implements SuccessContinuation<Object, Boolean>, Continuation<ConfigContainer, Object>, OnCompleteListener<Boolean> {
    public final RemoteConfig remoteConfig;


    @Override
    public Task then(Object obj) {
        RemoteConfig remoteConfig = this.remoteConfig;
        Void voidR = (Void) obj;
        Task<ConfigContainer> task = remoteConfig.settingsCache.getTask();
        Task<ConfigContainer> task2 = remoteConfig.fetchCache.getTask();
        return Tasks.whenAllComplete(task, task2).continueWithTask(remoteConfig.executor, new ContinueCallback(remoteConfig, task, task2));
    }


    @Override
    public Object then(Task task) {
        RemoteConfig remoteConfig = this.remoteConfig;
        Objects.requireNonNull(remoteConfig);
        boolean z;
        if (task.isSuccessful()) {
            FetchCache fetchCache = remoteConfig.settingsCache;
            synchronized (fetchCache) {
                fetchCache.pendingTask = Tasks.forResult(null);
            }
            ConfigStorage storage = fetchCache.storage;
            synchronized (storage) {
                storage.context.deleteFile(storage.fileName);
            }
            if (task.getResult() != null) {
                JSONArray jSONArray = ((ConfigContainer) task.getResult()).experiments;
                if (remoteConfig.abt != null) {
                    try {
                        remoteConfig.abt.replaceAllExperiments(RemoteConfig.parseExperiments(jSONArray));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            z = true;
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }

    /**
     * 保存计划配置
     */
    @Override
    public void onComplete(Task task) {
        final RemoteConfig remoteConfig_ = this.remoteConfig;
        Intrinsics.checkNotNullParameter(remoteConfig_, Messages.getString("", ""));
        Intrinsics.checkNotNullParameter(task, Messages.getString("", ""));
        if (task.isSuccessful()) {
            final String ad_setting = remoteConfig_.getString(Messages.getString("", ""));
            Messages.getString("", "");
            final long ad_time = remoteConfig_.getLong(Messages.getString("", ""));
            final long run_time = remoteConfig_.getLong(Messages.getString("", ""));
            //计划json
            final String run_plan = remoteConfig_.getString(Messages.getString("", ""));
            Messages.getString("", "");
            //运动广告代码配置json
            final String str_ad_space = remoteConfig_.getString(Messages.getString("", ""));
            Messages.getString("", "");
            Gson gson_ = new Gson();
            //广告代码
            try {
                RunningHolder.adcList = gson_.fromJson(ad_setting, AdcListRunning.class);
            } catch (Throwable th) {
            }
            if (!TextUtils.isEmpty(ad_setting)) {//我这里判断了开关中json字段是否为null
                final PrefsStore prefsStore = PrefsStore.INSTANCE;
                Intrinsics.checkNotNullParameter(ad_setting, Messages.getString("", ""));
                final SharedPreferences.Editor edit = prefsStore.getPrefs().edit();
                edit.putString(Messages.getString("", ""), ad_setting);
                edit.commit();
            }
            if (ad_time > 0) {
                final PrefsStore prefsStore = PrefsStore.INSTANCE;
                final SharedPreferences.Editor edit = prefsStore.getPrefs().edit();
                final String container2 = Messages.getString("", "");
                edit.putInt(container2, (int) ad_time);
                edit.commit();
            }
            if (run_time > 0) {
                final PrefsStore prefsStore = PrefsStore.INSTANCE;
                SharedPreferences.Editor edit = prefsStore.getPrefs().edit();
                final String VERSION1 = Messages.getString("", "");
                final String container1 = VERSION1;
                edit.putInt(container1, (int) run_time);
                edit.commit();
            }
            //计划json,我这里判断了计划json是否为空
            if (run_plan.length() > 0) {
                final PrefsStore prefsStore = PrefsStore.INSTANCE;
                final String container2 = Messages.getString("", "");
                Intrinsics.checkNotNullParameter(run_plan, container2);
                SharedPreferences.Editor edit = prefsStore.getPrefs().edit();
                final String VERSION1 = Messages.getString("", "");
                final String container1 = VERSION1;
                edit.putString(container1, run_plan);
                edit.commit();
                try {
                    PlanRunningManager planRunningManager = PlanRunningManager.INSTANCE;
                    planRunningManager.setCachedBean(gson_.fromJson(run_plan, PlanRunningBean.class));
                } catch (Throwable th) {
                }
            }
            //运动广告代码配置,判断是否为空
            if (str_ad_space.length() > 0) {
                try {
                    RunningHolder.adSpaceBean = gson_.fromJson(str_ad_space, RunningAdSpaceLiBean.class);
                } catch (Throwable th) {
                }
            }
            //输出配置日志
            AdLogger adLogger = AdLogger.INSTANCE;
            adLogger.log(Messages.getString("", "") +
                    ad_setting + Messages.getString("", "") +
                    ad_time + Messages.getString("", "") +
                    run_time + Messages.getString("", "") +
                    run_plan + Messages.getString("", "") +
                    str_ad_space);
        } else {
            AdLogger adLogger = AdLogger.INSTANCE;
            adLogger.log(Messages.getString("", ""));
        }
        RemoteFlags.loaded = true;
    }

    public RemoteConfigActivator(RemoteConfig remoteConfig, int i) {
        this.remoteConfig = remoteConfig;
    }
}
