/*
 * Runs the application's process-wide setup on start. The first part runs in every process: it
 * binds ServiceBroadcaster to this app, moves a rules file, starts Firebase and logging, refreshes
 * copied assets after an update and creates notification channels. Only the main process goes on
 * past the process check. It stores instance, registers activity callbacks, chains a remote config
 * fetch, starts the ads settings manager by hand under its lock and sets an ad request
 * configuration. It then starts TBAManager and background startup work, loads the cached server
 * list and sets the area-limit flag.
 */
package com.privetor.running

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Process
import android.os.RemoteException

import com.github.shadowsocks.utils.DirectBoot
import com.google.android.gms.internal.ads.UnavailableInitializationStatus
import com.google.android.gms.internal.ads.AdapterCreator
import com.google.android.gms.internal.ads.InitializationCallback
import com.google.android.gms.internal.ads.FeatureFlag
import com.google.android.gms.internal.ads.SdkPreloader
import com.google.android.gms.internal.ads.UiThread
import com.google.android.gms.internal.ads.MobileAdsSettingManager
import com.google.android.gms.internal.ads.FlagReader
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.privetor.running.runtba.TBAManager
import com.privetor.running.splash.SplashRunningActivity

import adrequest.AdRequestConfig

import adslog.AdsLog
import adsutil.InitCompleteRunnable

import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import core.ActivityIntentFactory
import core.AppLogTree
import core.ServiceBroadcaster

import app.remote.RemoteConfigActivator as ConfigTaskCallback
import remotefetch.FetchContinuation
import remotefetch.FetchResultContinuation

import rules.RuleFiles

import store.DataStore

import timber.log.Timber

import wrapper.ValueWrapper

import app.running.data.PrefsStore
import app.running.lifecycle.AppCallbackHandler
import app.running.lifecycle.RunningDataCache
import app.running.lifecycle.RunningLifecycleCallbacks
import app.running.lifecycle.Messages as StringDecoder
import arealimit.AreaLimitConfig
import arealimit.AreaLimitInitCoroutine
import startup.StartupTask

/**
 * Application subclass whose onCreate does all the setup; it keeps no state besides the companion
 * instance and the plain flags below.
 */
class AppRunning : Application() {

    companion object {
        /**
         * Assigned only at the end of the main-process branch, so reading it in any other process,
         * or before onCreate reaches that point, throws because it is lateinit.
         */
        lateinit var instance: AppRunning
    }

    @JvmField var lastTime: Long = 0
    @JvmField var isBackground = false
    @JvmField var isShowing = false
    @JvmField var sdkStarted = false
    @JvmField var currentTag = ""
    @JvmField var serverName = ""
    @JvmField var adLoading = false
    @JvmField var adsReady = false
    @JvmField var showMain = true

    override fun onCreate() {
        super.onCreate()
        // core is the ServiceBroadcaster object itself, so core.x and ServiceBroadcaster.x below
        // name the same members.
        val core = ServiceBroadcaster
        val launcherClass = SplashRunningActivity::class
        ServiceBroadcaster.app = this
        ServiceBroadcaster.activityIntentFactory = ActivityIntentFactory(launcherClass)
        // On API 24 and up, the file's text is written to the second location before the first is
        // deleted; if reading or writing throws, the exception leaves onCreate and the old file
        // stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val oldFile = RuleFiles.getFile(StringDecoder.decode("", ""), this)
            if (oldFile.canRead()) {
                val newFile = RuleFiles.getFile(StringDecoder.decode("", ""))
                val text = oldFile.readText(Charsets.UTF_8)
                newFile.writeText(text)
                oldFile.delete()
            }
        }
        // Firebase is first initialized with core.deviceStorage as its context, before logging is
        // planted, so this runs in every process.
        com.google.firebase.DefaultFirebaseApp.initializeApp(core.deviceStorage)
        Timber.plant(AppLogTree())
        // The && short-circuits, so isUserUnlocked, which needs API 24, is only queried on N and
        // up and only when directBootAware is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DataStore.directBootAware && core.userManager.isUserUnlocked) {
            DirectBoot.flushTrafficStats()
        }
        // 应用更新后把 assets 中的文件复制到 noBackupFilesDir
        if ((DataStore.publicStore.getLong(StringDecoder.decode("", "")) ?: -1L) != core.packageInfo.lastUpdateTime) {
            val assetManager = assets
            try {
                for (name in assetManager.list(StringDecoder.decode("", ""))!!) {
                    // Each asset is opened by its bare name and overwrites the same-named file in
                    // noBackupFilesDir; use closes both streams even when copyTo throws.
                    assetManager.open("" + name).use { input ->
                        File(core.deviceStorage.noBackupFilesDir, name).outputStream()
                            .use { output -> input.copyTo(output) }
                    }
                }
            } catch (e: IOException) {
                // The first IOException ends the loop, but the time is still saved below, so the
                // copy is not tried again until the next update.
                Timber.w(e)
            }
            DataStore.publicStore.putLong(StringDecoder.decode("", ""), core.packageInfo.lastUpdateTime)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are created as one batch; the first gets IMPORTANCE_MIN on API 28 and up
            // and IMPORTANCE_LOW below that.
            core.notificationManager.createNotificationChannels(listOfNotNull(
                NotificationChannel(
                    StringDecoder.decode("", ""),
                    core.app.getText(com.github.shadowsocks.core.R.string.service_vpn),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) NotificationManager.IMPORTANCE_MIN
                    else NotificationManager.IMPORTANCE_LOW
                ),
                NotificationChannel(
                    StringDecoder.decode("", ""),
                    core.app.getText(com.github.shadowsocks.core.R.string.service_proxy),
                    NotificationManager.IMPORTANCE_LOW
                ),
                NotificationChannel(
                    StringDecoder.decode("", ""),
                    core.app.getText(com.github.shadowsocks.core.R.string.service_transproxy),
                    NotificationManager.IMPORTANCE_LOW
                ),
                NotificationChannel(
                    StringDecoder.decode("", ""),
                    ServiceBroadcaster.app.getText(com.github.shadowsocks.core.R.string.service_subscription),
                    NotificationManager.IMPORTANCE_LOW
                )
            ))
            // One channel id is removed after the others are created.
            core.notificationManager.deleteNotificationChannel(StringDecoder.decode("", ""))
        }

        // Check if it is the main process
        val activityManager = getSystemService(ActivityManager::class.java)
        val processInfos = activityManager.runningAppProcesses
        // If no running process matches this pid, the elvis default treats the process as the main
        // one.
        val isMainProcess = processInfos.find { info -> info.pid == Process.myPid() }
            ?.let { info -> info.processName == packageName }
            ?: true

        // Secondary processes keep everything set up above but skip the rest.
        if (!isMainProcess) {
            return
        }
        instance = this


        registerActivityLifecycleCallbacks(RunningLifecycleCallbacks())

        // 远程配置功能
        com.google.firebase.DefaultFirebaseApp.initializeApp(this)
        val remoteConfig = Firebase.remoteConfig
        val fetchHandler = remoteConfig.fetchHandler
        // The minimum fetch interval comes from the stored fetch settings, falling back to the
        // handler's default constant.
        val minimumFetchInterval = fetchHandler.frcMetadata.settings.getLong(
            "minimum_fetch_interval_in_seconds",
            com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
        )
        // Each onSuccessTask step runs only if the step before it succeeded, while the listener
        // built with 2 runs on completion either way.
        fetchHandler.fetchedConfigsCache.getTask()
            .continueWithTask(fetchHandler.executor, FetchContinuation(fetchHandler, minimumFetchInterval))
            .onSuccessTask(FetchResultContinuation.INSTANCE)
            .onSuccessTask(remoteConfig.executor, ConfigTaskCallback(remoteConfig, 0))
            .addOnCompleteListener(ConfigTaskCallback(remoteConfig, 2))

        // 初始化广告 SDK
        val listener = AppCallbackHandler.instance
        val manager = MobileAdsSettingManager.getInstance()
        // Under manager.lock, a caller that finds initialization already under way only adds its
        // listener. A finished one calls getInitializationStatus. Otherwise the caller sets
        // initializing inside the lock, so a concurrent caller takes the first branch.
        synchronized(manager.lock) {
            if (manager.initializing) {
                MobileAdsSettingManager.getInstance().listeners.add(listener)
            } else if (manager.initialized) {
                manager.getInitializationStatus()
            } else {
                manager.initializing = true
                // The listener is added before the client starts, so it is in the list when
                // initialization reports back.
                MobileAdsSettingManager.getInstance().listeners.add(listener)
                try {
                    if (SdkPreloader.instance == null) {
                        SdkPreloader.instance = SdkPreloader()
                    }
                    SdkPreloader.instance.start(this, null)
                    // connectClient has to come first, since every following call goes through
                    // manager.client.
                    manager.connectClient(this)
                    manager.client.addInitializationCallback(InitializationCallback(manager))
                    manager.client.setAdapterCreator(AdapterCreator())
                    manager.client.initialize()
                    manager.client.fetchAppSettings(null, ValueWrapper<Any>(null))
                    Objects.requireNonNull(manager.requestConfiguration)
                    Objects.requireNonNull(manager.requestConfiguration)
                    FeatureFlag.load(this)
                    val flag = FeatureFlag.REMOTE_INITIALIZATION
                    // When the REMOTE_INITIALIZATION flag is off and the version string does not
                    // end in "0", the status is set to unavailable and the listener is told it is
                    // complete via a post to the UI thread.
                    if (!FlagReader.INSTANCE.flags.isEnabled(flag) && !manager.getVersionString().endsWith("0")) {
                        AdsLog.warn("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        manager.initializationStatus = UnavailableInitializationStatus(manager)
                        UiThread.handler.post(InitCompleteRunnable(manager, listener))
                    }
                } catch (e: RemoteException) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e)
                }
            }
        }

        // 设置广告配置
        val idList = ArrayList<String>()
        val ids = Arrays.asList(StringDecoder.decode("", ""))
        idList.clear()
        if (ids != null) {
            idList.addAll(ids)
        }
        // The request configuration is built from the id list collected above.
        val requestConfig = AdRequestConfig(-1, -1, null, idList)
        val settingManager = MobileAdsSettingManager.getInstance()
        // The new configuration replaces the old one under the same lock the initialization block
        // uses.
        synchronized(settingManager.lock) {
            val previous = settingManager.requestConfiguration
            settingManager.requestConfiguration = requestConfig
            if (settingManager.client != null) {
                Objects.requireNonNull(previous)
            }
        }
        TBAManager.initialize(20)

        // This scope is not tied to any lifecycle, and onCreate does not wait for StartupTask to
        // finish.
        CoroutineScope(Dispatchers.IO).launch { StartupTask() }

        // 初始化本地数据
        val cached = PrefsStore.getPrefs().getString(StringDecoder.decode("", ""), "")
        // A missing entry yields an empty string, so parseServerList always gets a non-null value.
        RunningDataCache.parseServerList(cached ?: "")

        // 检查用户国家是否在区域范围内
        if (PrefsStore.getPrefs().getBoolean(StringDecoder.decode("", ""), false)) {
            AreaLimitConfig.inLimitArea = true // 如果从sp拿是true
        }else {
            if (AreaLimitConfig.limitCountries.any {
                    it.equals(Locale.getDefault().country, ignoreCase = true)
                }){
                AreaLimitConfig.inLimitArea = true // 如果在区域内 sp设置为true
                PrefsStore.saveFlag(AreaLimitConfig.inLimitArea)
            }else {
                CoroutineScope(Dispatchers.IO).launch { AreaLimitInitCoroutine() }
            }
        }
    }

}
