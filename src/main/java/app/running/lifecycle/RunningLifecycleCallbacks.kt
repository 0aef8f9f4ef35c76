/*
 * Tracks activity lifecycle callbacks to tell when the app goes to background and when it comes
 * back. Started and resumed each add one to activeCount, and paused and stopped each take one
 * away, so one visible activity counts as two. When the count reaches zero or below, sdkStarted on
 * the shared AppRunning instance is cleared and the background time is stamped. A start after at
 * least 3000 ms away launches the splash activity, and a stopped ad activity is finished after a
 * delay if the app is still in background.
 */
package app.running.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.running.data.AdLogger
import app.running.lifecycle.Messages as StringDecoder
import com.google.android.gms.ads.AdActivity
import com.privetor.running.AppRunning
import com.privetor.running.splash.SplashRunningActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RunningLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    val appRunning by lazy { AppRunning.instance }
    var activeCount = 0
    /**
     * -1 means not in background; otherwise it holds the wall-clock milliseconds when the count
     * last fell to zero or below.
     */
    var backgroundSince: Long = -1

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AdLogger.log(StringDecoder.decode("", "") + activity)
    }

    override fun onActivityStarted(activity: Activity) {
        AdLogger.log(StringDecoder.decode("", "") + activity)
        // Coming back after at least 3 s in background shows the splash screen again
        if (backgroundSince != -1L) {
            // For example, stamped at 10000 and started at 13500 gives 3500, which reaches the
            // threshold.
            val duration = System.currentTimeMillis() - backgroundSince
            if (duration >= 3000 ) {
                activity.startActivity(Intent(activity, SplashRunningActivity::class.java))
                // When the returning activity is the splash itself, it closes so only the newly
                // launched splash remains.
                if (activity is SplashRunningActivity) {
                    activity.finish()
                }
            }
        }
        backgroundSince = -1
        appRunning.apply {
            sdkStarted =true
        }
        backgroundSince = -1
        activeCount++
    }

    override fun onActivityResumed(activity: Activity) {
        AdLogger.log(StringDecoder.decode("", "") + activity)
        appRunning.apply {
            sdkStarted =true
        }
        backgroundSince = -1
        activeCount++
    }

    override fun onActivityPaused(activity: Activity) {
        AdLogger.log(StringDecoder.decode("", "") + activity)
        onAppBackground()
    }

    override fun onActivityStopped(activity: Activity) {
        AdLogger.log(StringDecoder.decode("", "") + activity)
        onAppBackground()
        if (activity is AdActivity) {
            // Close an ad screen that is still open while the app stays in background
            CoroutineScope(Dispatchers.Main).launch {
                // A start or resume during these 2500 ms resets backgroundSince to -1 and sets
                // sdkStarted, so the check below then leaves the ad open.
                delay(2500)
                if (backgroundSince != -1L &&
                    (!appRunning.sdkStarted)
                    && !activity.isFinishing){
                    AdLogger.log(StringDecoder.decode("", "") + activity)
                    activity.finish()
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AdLogger.log(StringDecoder.decode("", "") + activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AdLogger.log(StringDecoder.decode("", "") + activity)
    }
    fun onAppBackground() {
        activeCount--
        if (activeCount <= 0) {
            appRunning.sdkStarted = false
            backgroundSince = System.currentTimeMillis()
        }
    }

}
