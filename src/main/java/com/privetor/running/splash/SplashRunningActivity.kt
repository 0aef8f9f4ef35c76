/*
 * Runs a splash screen with a 12-second progress bar while it initializes tracking, waits for
 * remote flags if they are not yet loaded, and requests ads for five spaces. After at least one
 * second, it polls every 500 ms to show the OPEN ad. If the ad shows, its close callback takes
 * over the flow; if not, navigateNext runs. navigateNext updates PlanRunningManager.checked, may
 * open MainActivity, and always finishes.
 */
package com.privetor.running.splash

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads.AdManagerRunning
import app.ads.UnitSupplier
import app.running.data.PlanRunningManager
import app.running.data.PrefsStore
import app.running.data.RemoteFlags
import app.running.data.RemoteWaitCoroutine
import com.privetor.running.BaseActivityRcr
import com.privetor.running.main.MainActivity
import com.privetor.running.runningad.AdSpaceRunning
import com.privetor.running.runtba.TBAManager
import com.running.secure.wifi.open.tool.R
import databinding.ActivitySplashRunningBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.running.lifecycle.Messages as StringDecoder
import splash.CloseAdCoroutine

class SplashRunningActivity : BaseActivityRcr<ActivitySplashRunningBinding>(R.layout.activity_splash_running) {
    /**
     * The minimum wait and the 12000 ms show window are both measured from this value, which stays
     * 0 until initView sets it.
     */
    private var startTimeMillis = 0L
    /**
     * Lazy, so binding is used only once the animation first starts or ends; it runs linearly from
     * 0 to 100 over 12000 ms, the same length as the show window in loadAd.
     */
    private val progressAnimator by lazy {
        val property = StringDecoder.decode("", "")
        val startValue = 0
        val endValue = 100
        ObjectAnimator.ofInt(binding.progressBar, property, startValue, endValue).apply {
            duration = 12000
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Because super is not called, Back never finishes the splash.
     */
    override fun onBackPressed() {
        // intentionally do nothing
    }

    override fun initView() {
        startTimeMillis = System.currentTimeMillis()
        // Posting delays the start until the progress bar's message queue runs, after it is
        // attached.
        binding.progressBar.post(::startProgressAnimation)
    }

    override fun loadAd() {
        getApp().adLoading = true
        lifecycleScope.launch {
            TBAManager.initialize()
            if (!RemoteFlags.loaded) RemoteWaitCoroutine(startTimeMillis)
            AdManagerRunning.loadAd(AdSpaceRunning.OPEN) {
                AdManagerRunning.loadAd(AdSpaceRunning.OPEN, UnitSupplier)
            }
            AdManagerRunning.loadAd(AdSpaceRunning.CONNECT, UnitSupplier)
            AdManagerRunning.loadAd(AdSpaceRunning.HOME, UnitSupplier)
            AdManagerRunning.loadAd(AdSpaceRunning.RESULT, UnitSupplier)
            AdManagerRunning.loadAd(AdSpaceRunning.BACK, UnitSupplier)
            // Even if every load returns at once, the OPEN ad is not tried before 1000 ms after
            // startTimeMillis.
            waitForMinimumDuration()
            // Try to show the open ad for up to 12 s; give up after 2 s in the background
            var notResumedStartTime = 0L
            while (System.currentTimeMillis() - startTimeMillis < 12000) {
                if (isResumed) {
                    notResumedStartTime = 0L
                    // On success the close callback continues the flow, so return skips
                    // navigateNext.
                    if (AdManagerRunning.showAd(AdSpaceRunning.OPEN, this@SplashRunningActivity) { onAdClosed() }) {
                        progressAnimator.end()
                        return@launch
                    }
                } else {
                    if (notResumedStartTime == 0L) {
                        notResumedStartTime = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - notResumedStartTime > 2000) {
                        break
                    }
                }
                delay(500)
            }

            navigateNext()
        }
    }

    /**
     * It polls in 300 ms steps, so the real wait can run past 1000 ms by up to one step.
     */
    private suspend fun waitForMinimumDuration() {
        while (System.currentTimeMillis() - startTimeMillis < 1000) {
            delay(300)
        }
    }

    private fun startProgressAnimation() { progressAnimator.start() }

    private fun onAdClosed() {
        lifecycleScope.launch {
            CloseAdCoroutine(this@SplashRunningActivity).run()
        }
    }

    fun navigateNext() {
        progressAnimator.end()
        val result = PlanRunningManager.getResult()
        // checked is cleared when the result matches and rcr_pb matches, or when the result
        // differs and the stored int is 1, which is also the default when the key is absent.
        if (result == StringDecoder.decode("", "")) {
            if (PlanRunningManager.getBean().rcr_pb == StringDecoder.decode("", "")) {
                PlanRunningManager.checked = false
            }
        } else if (PrefsStore.getPrefs().getInt(
                StringDecoder.decode("", ""), 1
            ) == 1) {
            PlanRunningManager.checked = false
        }
        // finish runs in either case, so without showMain the splash closes without opening
        // MainActivity.
        if (getApp().showMain) startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
