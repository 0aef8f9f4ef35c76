/*
 * Drives the main screen of a client built on the shadowsocks BaseService state machine. The
 * companion `state` is shared by touch dispatch, back handling and the toggle logic.
 * `onServiceStateChanged` forwards every change to MainViewModel, whose LiveData is observed in
 * loadAd. A connect tap goes through toggleConnection, which opens the region error dialog, makes
 * sure a server list exists through startConnection, or launches the permission request. Ads sit
 * on top of this flow: a home native ad on resume, a setting overlay checked once, and an
 * interstitial before the result screen.
 */
package com.privetor.running.main

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.github.shadowsocks.bg.BaseService
import com.running.secure.wifi.open.tool.R
import com.privetor.running.AppRunning
import com.privetor.running.ResultRunningActivity
import com.privetor.running.beanrunning.SerBeanRunning
import com.privetor.running.runningad.AdSpaceRunning
import com.privetor.running.runtba.TBAManager

import app.ads.AdManagerRunning
import arealimit.AreaLimitConfig
import app.running.lifecycle.ConfirmClickListener
import app.running.lifecycle.Messages
import app.running.lifecycle.NavClickListener
import app.running.lifecycle.RunningDataCache
import app.running.lifecycle.ServerEntry
import app.running.data.AdLogger
import app.running.data.EventLogger
import app.running.data.PlanRunningManager
import app.running.data.PrefsStore
import databinding.ActivityMainBinding
import app.running.lambdas.ActionClickListener
import main.MainViewModel
import app.running.lambdas.NoOpClickListener
import app.running.lambdas.RefreshLambda
import app.running.lambdas.ServiceStateObserver
import app.running.lambdas.checkDataSuspendLambda as checkServerData
import app.running.lambdas.refreshNativeAd as loadHomeNativeAd
import nativead.NativeAdHolder

import kotlinx.coroutines.launch

class MainActivity : BaseV<ActivityMainBinding>(R.layout.activity_main) {

    /**
     * Lazy, so the ViewModel is resolved on first use; ViewModelProvider returns the same instance
     * across configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    /**
     * Released in onDestroy when set.
     */
    var nativeAd: NativeAdHolder? = null

    override fun loadAd() {
        // Binds with this activity as both context and callback, so onServiceStateChanged may
        // start arriving from here on.
        serviceConnection.connect(this, this)
        // Stored in a companion field, so a chosen server reaches this lambda. It logs only when
        // Stopped, then launches the permission request and records the entry's key and address on
        // the ViewModel.
        resultCallback = {
            if (state == BaseService.State.Stopped)
                EventLogger.logEvent(Messages.get("", ""))
            vpnPermissionLauncher.launch(null)
            viewModel.savedHost = it.key
            viewModel.savedProfile = it.address
        }
        // Each observer is tied to this activity's lifecycle; the second argument tells the three
        // apart.
        viewModel.profileLive.observe(this, ServiceStateObserver(this, 0))
        viewModel.durationText.observe(this, ServiceStateObserver(this, 1))
        // The result screen opens directly only when the activity is resumed and showAd returns
        // false; otherwise OpenResultAction is handed to the ad manager.
        viewModel.onConnected = {
            if (isResumed && !AdManagerRunning.showAd(AdSpaceRunning.CONNECT, this, OpenResultAction(this)))
                startActivity(Intent(this, ResultRunningActivity::class.java))
        }
        viewModel.stateLive.observe(this, ServiceStateObserver(this, 2))
    }

    fun loadAdsAndStart() {
        // The overlay takes a no-op click listener so taps do not fall through to views beneath
        // it; onBackPressed hides it again.
        val showSettingAd = {
            binding.layNativeAdSetting.visibility = View.VISIBLE
            binding.nativeView.visibility = View.VISIBLE
            binding.nativeView.playAnimation()
            binding.layNativeAdSetting.setOnClickListener(NoOpClickListener.INSTANCE)
            binding.nativeView.setOnClickListener(ActionClickListener(this, 6))
        }
        // adPending is set before the guide coroutine starts; lifecycleScope cancels that
        // coroutine if the activity is destroyed.
        val connectNow = {
            EventLogger.logEvent(Messages.get("", ""))
            viewModel.adPending = true
            lifecycleScope.launch { GuideLayoutDelay(this@MainActivity)() }
        }
        // Only evaluated once per process
        if (!PlanRunningManager.checked) {
            // When the result matches, the app connects at once unless ads are ready. Otherwise
            // the stored mode, default 2, picks the rule: 2 uses isBlocked, 3 uses isRestricted, 4
            // never blocks, and any other value blocks. For example, a stored 5 gives blocked =
            // true and the overlay shows.
            if (PlanRunningManager.getResult() == Messages.get("", "")) {
                if (!AppRunning.instance.adsReady) connectNow()
            } else {
                var blocked = false
                if (!PlanRunningManager.checked && !AppRunning.instance.adsReady) {
                    val mode = PrefsStore.getPrefs().getInt(Messages.get("", ""), 2)
                    blocked = when (mode) {
                        2 -> PlanRunningManager.isBlocked()
                        3 -> PlanRunningManager.isRestricted()
                        4 -> false
                        else -> true
                    }
                }
                if (blocked) showSettingAd()
            }
            // Set after either branch, so later calls from onNewIntent skip the whole check.
            PlanRunningManager.checked = true
        }
    }

    override fun onBackPressed() {
        // Back first closes the overlay and consumes the press; a later press is ignored while
        // Connecting.
        if (binding.layNativeAdSetting.visibility == View.VISIBLE) {
            binding.nativeView.cancelAnimation()
            binding.layNativeAdSetting.visibility = View.GONE
            binding.nativeView.visibility = View.GONE
            return
        }
        if (state == BaseService.State.Connecting) return
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Both checks must pass; otherwise the frame is hidden so no empty slot remains.
        val showHomeAd = AdManagerRunning.canLoad(AdSpaceRunning.HOME) && AdManagerRunning.isAllowedByLimit(AdSpaceRunning.HOME)
        if (showHomeAd) {
            binding.nativeAdFrame.visibility = View.VISIBLE
            lifecycleScope.launch { loadHomeNativeAd(this@MainActivity) }
        } else {
            binding.nativeAdFrame.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // Nothing below runs once sdkStarted is true.
        if (getApp().sdkStarted) return
        with(viewModel) {
            // Stopping restores the saved host and name and settles as Connected. Connecting
            // restores them and settles as Stopped. Any other state is re-posted so observers
            // redraw. stateJob is cancelled in every case.
            if (state == BaseService.State.Stopping) {
                savedHost = PrefsStore.getSavedValue()
                val savedName = PrefsStore.getSavedValueOr()
                savedProfile = savedName
                profileLive.value = savedName
                onStateChanged(BaseService.State.Connected)
            } else if (state == BaseService.State.Connecting) {
                savedHost = PrefsStore.getSavedValue()
                val savedName = PrefsStore.getSavedValueOr()
                savedProfile = savedName
                profileLive.value = savedName
                onStateChanged(BaseService.State.Stopped)
            } else {
                stateLive.value = state
            }
            stateJob?.cancel()
        }
    }

    override fun onServiceStateChanged(state: BaseService.State) {
        viewModel.onStateChanged(state)
        // The state is logged with a literal "false" suffix.
        AdLogger.log(Messages.get("", "") + state + Messages.get("", "") + "false")
    }

    override fun onReady() {
        // Checks run in order: region limit, then network, then toggle. Connected becomes Stopping
        // and anything else becomes Connecting.
        if (AreaLimitConfig.inLimitArea) {
            showErrorDialog()
            return
        }
        val connMgr = getSystemService(ConnectivityManager::class.java)
        // Any network in CONNECTED state counts, whatever its type.
        val hasInternet = connMgr.allNetworkInfo.any { it.state === android.net.NetworkInfo.State.CONNECTED }
        if (!hasInternet) {
            Toast.makeText(this, Messages.get("", ""), Toast.LENGTH_SHORT).show()
            return
        }
        if (state == BaseService.State.Connected) onServiceStateChanged(BaseService.State.Stopping)
        else onServiceStateChanged(BaseService.State.Connecting)
    }

    override fun initView() {
        binding.navView.setOnClickListener(NavClickListener(binding))
        binding.connectButton.setOnClickListener(ActionClickListener(this, 0))
        binding.connectSwitch.setOnClickListener(ActionClickListener(this, 1))
        binding.layTopRecent.menuContact.setOnClickListener(ActionClickListener(this, 2))
        binding.layTopRecent.menuPrivacy.setOnClickListener(ActionClickListener(this, 3))
        binding.layTopRecent.menuShare.setOnClickListener(ActionClickListener(this, 4))
        binding.layTopRecent.menuUpdate.setOnClickListener(ActionClickListener(this, 5))
        // post queues the call on the UI thread, so it runs after initView returns.
        binding.connectButton.post { loadAdsAndStart() }
    }

    override fun onDestroy() {
        // Released before super so the ad goes away while the activity still exists.
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * The animation replaces the image; INVISIBLE keeps the image's layout space. force picks
     * between two status strings.
     */
    fun updateStatusText(force: Boolean) {
        binding.connectingAnim.playAnimation()
        binding.connectingAnim.visibility = View.VISIBLE
        binding.statusImage.visibility = View.INVISIBLE
        binding.statusText.text = if (force) {
            Messages.get("", "")
        } else {
            Messages.get("", "")
        }
    }

    /**
     * Undoes updateStatusText and restores the normal status icon.
     */
    fun resetStatus() {
        binding.connectingAnim.cancelAnimation()
        binding.connectingAnim.visibility = View.GONE
        binding.statusImage.visibility = View.VISIBLE
        binding.statusText.text = Messages.get("", "")
        binding.statusImage.setImageResource(R.drawable.ic_normal_status)
    }

    /**
     * Not cancelable, so only the positive button, through ConfirmClickListener, closes it.
     */
    fun showErrorDialog() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(Messages.get("", ""))
            .setPositiveButton(Messages.get("", ""), ConfirmClickListener(this))
            .create()
            .show()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true consumes the event, so no child view gets touches while a transition
        // runs.
        val busy = state == BaseService.State.Stopping || state == BaseService.State.Connecting
        if (busy) {
            // Prevent touch events during transitions
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Repeats the overlay check, which does nothing once PlanRunningManager.checked is set.
        loadAdsAndStart()
    }

    companion object {
        /**
         * Companion fields are shared by all instances and outlive activity recreation.
         */
        @JvmField
        var state = BaseService.State.Stopped
        @JvmField
        var serBean: SerBeanRunning? = null
        @JvmField
        var resultCallback: (ServerEntry) -> Unit = {}

        @JvmStatic
        fun startConnection(activity: MainActivity, onServersAvailable: () -> Unit = {}, onChecked: () -> Unit = {}) {
            // An empty server list is fetched first and the callbacks run once it is ready
            val needsRefresh = RunningDataCache.rcrServers.isEmpty().also {
                // A fetch starts only when the list is empty and no request is in flight, which
                // avoids duplicate requests; needsRefresh equals emptiness either way.
                if (it && !TBAManager.requestInFlight) TBAManager.fetchServerList()
            }
            if (needsRefresh)
                // checkServerData receives onChecked before onServersAvailable. The non-empty path
                // runs onServersAvailable, then onChecked, synchronously.
                activity.lifecycleScope.launch { checkServerData(activity, onChecked, onServersAvailable) }
            else {
                onServersAvailable()
                onChecked()
            }
        }

        @JvmStatic
        fun toggleConnection(activity: MainActivity) {
            // Only Stopped starts the connect flow; every other state, Connecting included,
            // launches the permission launcher.
            if (state == BaseService.State.Stopped) {
                if (AreaLimitConfig.inLimitArea)
                    activity.showErrorDialog()
                else
                    startConnection(activity, RefreshLambda(activity))
            } else {
                activity.vpnPermissionLauncher.launch(null)
            }
        }
    }

}
