/*
 * Three Task callbacks share one RemoteConfig. then(Object) waits for both of its cache tasks and
 * hands them to ContinueCallback on its executor. then(Task) turns a finished task into a Boolean:
 * on success it clears the settings cache and its stored file, then passes the result's
 * experiments to abt. onComplete reads the remote values, parses them into RunningHolder and
 * PlanRunningManager, saves them in PrefsStore and logs them. It sets RemoteFlags.loaded whether
 * or not the task succeeded.
 */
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
    /**
     * Shared by all three callbacks for its caches, executor, abt and getters; assigned only in
     * the constructor.
     */
    public final RemoteConfig remoteConfig;


    @Override
    public Task then(Object unused) {
        RemoteConfig remoteConfig = this.remoteConfig;
        Task<ConfigContainer> fetchedTask = remoteConfig.settingsCache.getTask();
        Task<ConfigContainer> activatedTask = remoteConfig.fetchCache.getTask();
        return Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(remoteConfig.executor, new ContinueCallback(remoteConfig, fetchedTask, activatedTask));
    }


    @Override
    public Object then(Task task) {
        RemoteConfig remoteConfig = this.remoteConfig;
        Objects.requireNonNull(remoteConfig);
        boolean activated;
        if (task.isSuccessful()) {
            FetchCache fetchCache = remoteConfig.settingsCache;
            synchronized (fetchCache) {
                // Under the cache's lock, the pending task is swapped for one already completed
                // with null.
                fetchCache.pendingTask = Tasks.forResult(null);
            }
            ConfigStorage storage = fetchCache.storage;
            synchronized (storage) {
                // The cache's file is deleted under the storage lock, so removal cannot interleave
                // with other code that locks the same storage.
                storage.context.deleteFile(storage.fileName);
            }
            if (task.getResult() != null) {
                JSONArray experiments = ((ConfigContainer) task.getResult()).experiments;
                // When abt is null, experiments are skipped, but activation still counts as
                // successful.
                if (remoteConfig.abt != null) {
                    try {
                        // A JSON parse failure is logged as an error and an AbtException as a
                        // warning. Neither one changes the returned value.
                        remoteConfig.abt.replaceAllExperiments(RemoteConfig.parseExperiments(experiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }
        return Boolean.valueOf(activated);
    }

    /**
     * 保存计划配置
     */
    @Override
    public void onComplete(Task task) {
        final RemoteConfig config = this.remoteConfig;
        // Throws if either the config or the task is null.
        Intrinsics.checkNotNullParameter(config, Messages.getString("", ""));
        Intrinsics.checkNotNullParameter(task, Messages.getString("", ""));
        if (task.isSuccessful()) {
            // Every remote value is read before any is applied, so the final log shows exactly
            // what was fetched.
            final String ad_setting = config.getString(Messages.getString("", ""));
            Messages.getString("", "");
            final long ad_time = config.getLong(Messages.getString("", ""));
            final long run_time = config.getLong(Messages.getString("", ""));
            //计划json
            final String run_plan = config.getString(Messages.getString("", ""));
            Messages.getString("", "");
            //运动广告代码配置json
            final String str_ad_space = config.getString(Messages.getString("", ""));
            Messages.getString("", "");
            Gson gson = new Gson();
            //广告代码
            try {
                // Parse errors are swallowed, so a bad value leaves RunningHolder.adcList as it
                // was.
                RunningHolder.adcList = gson.fromJson(ad_setting, AdcListRunning.class);
            } catch (Throwable ignored) {
            }
            // The value is saved only when it is non-empty, so an empty remote value does not
            // overwrite the stored one.
            if (!TextUtils.isEmpty(ad_setting)) {//我这里判断了开关中json字段是否为null
                final PrefsStore prefsStore = PrefsStore.INSTANCE;
                Intrinsics.checkNotNullParameter(ad_setting, Messages.getString("", ""));
                final SharedPreferences.Editor edit = prefsStore.getPrefs().edit();
                edit.putString(Messages.getString("", ""), ad_setting);
                edit.commit();
            }
            // Zero or negative values are skipped. Larger longs wrap when cast: 3000000000 becomes
            // -1294967296.
            if (ad_time > 0) {
                final PrefsStore prefsStore = PrefsStore.INSTANCE;
                final SharedPreferences.Editor edit = prefsStore.getPrefs().edit();
                final String key = Messages.getString("", "");
                edit.putInt(key, (int) ad_time);
                // commit writes synchronously on the calling thread.
                edit.commit();
            }
            // The same rule as ad_time applies: only positive values are saved, cast to int.
            if (run_time > 0) {
                final PrefsStore prefsStore = PrefsStore.INSTANCE;
                SharedPreferences.Editor edit = prefsStore.getPrefs().edit();
                final String key = Messages.getString("", "");
                edit.putInt(key, (int) run_time);
                edit.commit();
            }
            //计划json,我这里判断了计划json是否为空
            if (run_plan.length() > 0) {
                final PrefsStore prefsStore = PrefsStore.INSTANCE;
                final String paramName = Messages.getString("", "");
                Intrinsics.checkNotNullParameter(run_plan, paramName);
                SharedPreferences.Editor edit = prefsStore.getPrefs().edit();
                final String key = Messages.getString("", "");
                edit.putString(key, run_plan);
                edit.commit();
                try {
                    PlanRunningManager planRunningManager = PlanRunningManager.INSTANCE;
                    planRunningManager.setCachedBean(gson.fromJson(run_plan, PlanRunningBean.class));
                } catch (Throwable ignored) {
                }
            }
            //运动广告代码配置,判断是否为空
            if (str_ad_space.length() > 0) {
                try {
                    RunningHolder.adSpaceBean = gson.fromJson(str_ad_space, RunningAdSpaceLiBean.class);
                } catch (Throwable ignored) {
                }
            }
            //输出配置日志
            AdLogger adLogger = AdLogger.INSTANCE;
            // All five values are joined with separator strings from Messages into a single log
            // entry.
            adLogger.log(Messages.getString("", "") +
                    ad_setting + Messages.getString("", "") +
                    ad_time + Messages.getString("", "") +
                    run_time + Messages.getString("", "") +
                    run_plan + Messages.getString("", "") +
                    str_ad_space);
        } else {
            // On failure only one message is logged; no preferences or holders change.
            AdLogger adLogger = AdLogger.INSTANCE;
            adLogger.log(Messages.getString("", ""));
        }
        // The flag is set on both paths, so it marks that the attempt finished, not that values
        // were applied.
        RemoteFlags.loaded = true;
    }

    /**
     * Only remoteConfig is kept; role is not stored.
     */
    public RemoteConfigActivator(RemoteConfig remoteConfig, int role) {
        this.remoteConfig = remoteConfig;
    }
}
