/*
 * Shows the result of a session: the server name, its icon and the time since AppRunning.lastTime.
 * While MainActivity.state is Connected the time counts up each second; otherwise the page shows
 * the disconnected icon and message. The BACK ad is requested in loadAd and tried again on
 * leaving. onResume shows or hides the native ad container by the RESULT space limit and starts
 * ResultAdRefresher when no native ad is held or the app reports an ad loading.
 */
package com.privetor.running

import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.AdManagerRunning
import app.ads.UnitSupplier
import app.running.data.StatusIconMapper
import app.running.lifecycle.Messages
import app.running.lifecycle.NavClickListener
import app.running.lifecycle.ResultAdRefresher
import com.github.shadowsocks.bg.BaseService
import com.privetor.running.main.MainActivity
import com.privetor.running.runningad.AdSpaceRunning
import com.running.secure.wifi.open.tool.R
import databinding.ActivityResultLayoutRunningBinding
import nativead.NativeAdHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Keep
class ResultRunningActivity: BaseActivityRcr<ActivityResultLayoutRunningBinding>(R.layout.activity_result_layout_running) {

    var nativeAd: NativeAdHolder? = null

    override fun loadAd() {
        AdManagerRunning.loadAd(AdSpaceRunning.BACK, UnitSupplier)
    }

    override fun initView() {
        val binding = binding
        binding.backButton.setOnClickListener(NavClickListener(this))
        binding.titleText.text = getApp().serverName
        // Counts whole seconds, so 125400 ms elapsed gives 125.
        var elapsedSeconds = (System.currentTimeMillis() - getApp().lastTime) / 1000

        binding.durationText.text = formatDuration(elapsedSeconds)
        binding.resultIcon.setImageResource(StatusIconMapper.getIconResId(getApp().serverName))

        if (MainActivity.state == BaseService.State.Connected) {
            // The loop runs in lifecycleScope, so it ends when the activity is destroyed, and
            // isFinishing also stops it once finish is called.
            lifecycleScope.launch {
                while (!isFinishing) {
                    elapsedSeconds+=1
                    delay(1000)
                    binding.durationText.text = formatDuration(elapsedSeconds)
                }
            }
        } else {
            binding.disconnectedIcon.setImageResource(R.drawable.ic_status_disconnected_result)
            binding.messageText.text = Messages.decode("","")
            binding.durationText.setTextColor(getColor(R.color.green))
        }
    }

    override fun onBackPressed() {
        // When showAd returns false, the default back handling runs. Otherwise finishing is left
        // to the passed callback, which waits 200 ms first if the activity is not in the RESUMED
        // state.
        if (!AdManagerRunning.showAd(AdSpaceRunning.BACK, this) {
            lifecycleScope.launch {
                if (this@ResultRunningActivity.lifecycle.currentState != Lifecycle.State.RESUMED) {
                    delay(200)
                }
                finish()
            }
        }) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        var visibility: Int
        if (AdManagerRunning.isAllowedByLimit(AdSpaceRunning.RESULT)) {
            visibility = View.VISIBLE
            if (nativeAd == null || getApp().adLoading) {
                lifecycleScope.launch { ResultAdRefresher(this@ResultRunningActivity) }
            }
        } else {
            visibility = View.INVISIBLE
        }
        binding.adContainer.visibility = visibility
    }

    /**
     * Splits the seconds into hours, minutes and seconds, so 3725 gives 1, 2 and 5. Each part is
     * formatted with a pattern from Messages.decode and the parts are joined by colons.
     */
    fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val mins = (seconds % 3600) / 60
        val secs = seconds % 60

        return String.format(Messages.decode("",""), hours) + ":" + String.format(Messages.decode("",""), mins) + ":" + String.format(Messages.decode("",""), secs)
    }
}
