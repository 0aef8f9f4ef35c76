/*
 * Turns VPN service state changes into UI state, ad loading and analytics events, and tracks
 * connection time. The service calls onStateChanged with each new state, and the method reads the
 * previous state from the state field before overwriting it. Connecting starts a coroutine that
 * picks a server and starts the service after at least two seconds. Connected waits for the
 * connect ad before publishing to stateLive. Stopping reloads ads before stopping the service. The
 * companion holds helpers that write a server into the active profile and refresh the duration
 * text once per second while connected is true.
 */
package main

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdManagerRunning
import app.ads.UnitSupplier
import app.running.data.AdLogger
import app.running.data.EventLogger
import app.running.data.PrefsStore
import app.running.data.StatusIconMapper
import app.running.lifecycle.Messages
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.privetor.running.AppRunning
import com.privetor.running.beanrunning.SerBeanRunning
import com.privetor.running.runningad.AdSpaceRunning
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.running.lambdas.selectProfile
import app.running.lambdas.checkLoadFinish
import core.ServiceBroadcaster
import store.DataStore

class MainViewModel : ViewModel() {

    /**
     * Set true on Connected and false on Stopped; launchStatusUpdates keeps looping while it stays
     * true.
     */
    var connected = false

    var stateJob: Job? = null
    /**
     * When true, Connecting skips loading the CONNECT and RESULT ads, and Connected clears it,
     * reloads every ad space except OPEN and waits 10000 ms instead of 8000.
     */
    var adPending = false

    @JvmField
    var currentServer: SerBeanRunning? = null
    /**
     * These two values are written back to PrefsStore on both Connected and Stopped.
     */
    var savedHost = PrefsStore.getSavedValue()
    var savedProfile = PrefsStore.getSavedValueOr()

    var durationText = MutableLiveData(Messages.decode("", ""))
    val profileLive = MutableLiveData(savedProfile)
    /**
     * Holds the previous state while onConnected's branches run; stateLive is what observers see,
     * and it can lag behind this field for Connected.
     */
    var state = BaseService.State.Idle
    val stateLive: MutableLiveData<BaseService.State> = MutableLiveData(state)

    /**
     * Called after a connection is published, and after Stopped follows Stopping.
     */
    var onConnected: () -> Unit = {}

    /**
     * Sorts servers by ascending delay, with a null server counted as Int.MAX_VALUE so it sorts
     * last; with delays 120 and 80 the result is 40, so the 80 ms server comes first.
     */
    inner class DelayComparator : java.util.Comparator<SerBeanRunning?> {
        override fun compare(o1: SerBeanRunning?, o2: SerBeanRunning?): Int {
            val d1 = o1?.delay ?: Int.MAX_VALUE
            val d2 = o2?.delay ?: Int.MAX_VALUE
            return d1 - d2
        }
    }

    fun onStateChanged(newState: BaseService.State) {
        when (newState) {
            BaseService.State.Connecting -> {
                EventLogger.logEvent(Messages.decode("", ""))
                profileLive.value = savedProfile
                stateJob = viewModelScope.launch {
                    if (!adPending) {
                        AdManagerRunning.loadAd(AdSpaceRunning.CONNECT, UnitSupplier)
                        AdManagerRunning.loadAd(AdSpaceRunning.RESULT, UnitSupplier)
                    }
                    // Gives a floor of two seconds before the service starts; if selectProfile
                    // takes 500 ms the coroutine waits 1500 ms, and if it takes 2500 ms it does
                    // not wait.
                    val routeStart = System.currentTimeMillis()
                    withContext(Dispatchers.Default) {
                        // Writes the chosen server into the active profile
                        selectProfile(routeStart)
                    }
                    if (System.currentTimeMillis() - routeStart < 2000) {
                        delay(2000 - (System.currentTimeMillis() - routeStart))
                    }
                    ServiceBroadcaster.startService()
                }
            }
            BaseService.State.Connected -> {
                AppRunning.instance.serverName = savedProfile
                PrefsStore.saveStringChecked(savedHost)
                PrefsStore.saveString(savedProfile)
                viewModelScope.launch {
                    // When the previous state was not Connecting, such as a service that was
                    // already running, the ad wait is skipped; lastTime is set only when it is
                    // zero, so a timer that is already running keeps counting.
                    if (this@MainViewModel.state != BaseService.State.Connecting) {
                        connected = true
                        AppRunning.instance.adsReady = true
                        if (AppRunning.instance.lastTime == 0L) {
                            AppRunning.instance.lastTime = System.currentTimeMillis()
                        }
                        launchStatusUpdates(this@MainViewModel)
                        return@launch
                    }
                    EventLogger.logEvent(Messages.decode("", ""))
                    AppRunning.instance.lastTime = System.currentTimeMillis()
                    if (adPending) {
                        adPending = false
                        AdManagerRunning.apply {
                            AdSpaceRunning.CONNECT.wrap.setAd(null)
                            loadAd(AdSpaceRunning.CONNECT, UnitSupplier)
                            AdSpaceRunning.RESULT.wrap.setAd(null)
                            loadAd(AdSpaceRunning.RESULT, UnitSupplier)
                            // Each remaining space apart from OPEN, CONNECT and RESULT is cleared
                            // and reloaded.
                            for (space in AdSpaceRunning.values()) {
                                if (space != AdSpaceRunning.OPEN
                                    && space != AdSpaceRunning.CONNECT
                                    && space != AdSpaceRunning.RESULT
                                ) {
                                    space.wrap.setAd(null)
                                    AdManagerRunning.loadAd(space, UnitSupplier)
                                }
                            }
                        }
                        waitForConnectAd(this@MainViewModel, 10000)
                    } else {
                        waitForConnectAd(this@MainViewModel, 8000)
                    }
                    // The connected state is published only once the wait is over
                    if (this@MainViewModel.state != BaseService.State.Connected) return@launch
                    profileLive.value = savedProfile
                    AppRunning.instance.lastTime = System.currentTimeMillis()
                    connected = true
                    AppRunning.instance.adsReady = true
                    launchStatusUpdates(this@MainViewModel)
                    stateLive.value = BaseService.State.Connected
                    onConnected.invoke()
                }
            }
            BaseService.State.Stopping -> {
                // The service is stopped no sooner than two seconds after Stopping, plus up to two
                // more seconds spent waiting in waitForConnectAd.
                stateJob = viewModelScope.launch {
                    AdManagerRunning.apply {
                        loadAd(AdSpaceRunning.CONNECT, UnitSupplier)
                        loadAd(AdSpaceRunning.BACK, UnitSupplier)
                        loadAd(AdSpaceRunning.RESULT, UnitSupplier)
                        loadAd(AdSpaceRunning.HOME, UnitSupplier)
                    }
                    delay(2000)
                    waitForConnectAd(this@MainViewModel, 2000)
                    ServiceBroadcaster.stopService()
                }
            }
            BaseService.State.Stopped -> {
                connected = false
                AppRunning.instance.adsReady = false
                profileLive.value = savedProfile
                PrefsStore.saveStringChecked(savedHost)
                PrefsStore.saveString(savedProfile)
                // Resets the shown duration, because the update loop may still write one last
                // value before it sees connected is false.
                durationText.value = StatusIconMapper.formatDuration(0L)
                if (this.state == BaseService.State.Stopping) {
                    // Gives whole seconds since the connection began; a lastTime 90500 ms in the
                    // past gives 90.
                    val elapsed = (System.currentTimeMillis() - AppRunning.instance.lastTime) / 1000L
                    EventLogger.sendEvent(
                        Messages.decode("", ""),
                        Bundle().apply { putLong(Messages.decode("", ""), elapsed) }
                    )
                    onConnected.invoke()
                }
                // Stopped straight after Connecting means the attempt ended before a connection
                // was made, and it gets its own event.
                if (this.state == BaseService.State.Connecting) {
                    EventLogger.logEvent(Messages.decode("", ""))
                }
            }
            else -> {}
        }
        // Connected after Connecting is published by the coroutine started above
        if (!(newState == BaseService.State.Connected && this.state == BaseService.State.Connecting)) {
            stateLive.value = newState
        }
        // Updated last, so every branch above compares against the previous state.
        this.state = newState
    }

    companion object {
        @JvmStatic
        suspend fun waitForConnectAd(vm: MainViewModel, timeoutMs: Long) {
            val startTime = System.currentTimeMillis()
            withContext(Dispatchers.IO) {
                checkLoadFinish(startTime, timeoutMs)
            }
        }

        @JvmStatic
        fun applyServer(vm: MainViewModel, server: SerBeanRunning) {
            vm.currentServer = server
            // If the stored profile id does not resolve, a new profile is created and its id
            // becomes the active one.
            var profile = ProfileManager.getProfile(DataStore.profileId)
            if (profile == null) {
                profile = Profile()
                ProfileManager.createProfile(profile)
                DataStore.profileId = profile.id
            }
            AdLogger.log(Messages.decode("", "") + server.rcrip)
            // The server fields are copied onto the profile, and the name is built as rcrcou, a
            // hyphen, then rcrci; updateProfile then saves the result.
            profile.host = server.rcrip
            profile.name = server.rcrcou + "-" + server.rcrci
            profile.remotePort = server.rcrpt
            profile.password = server.rcrpwd
            profile.method = server.rcrm
            ProfileManager.updateProfile(profile)
        }

        @JvmStatic
        fun launchStatusUpdates(vm: MainViewModel) {
            // Each call starts its own loop in the view model's scope; the loop stops at the next
            // check after connected becomes false, or when the scope is cleared.
            vm.viewModelScope.launch {
                // Refreshes the shown connection time while connected
                while (vm.connected) {
                    // Shows the seconds since lastTime; a lastTime set 65000 ms earlier gives
                    // formatDuration(65).
                    vm.durationText.value = (
                        StatusIconMapper.formatDuration((System.currentTimeMillis() - AppRunning.instance.lastTime) / 1000L)
                    )
                    delay(1000)
                }
            }
        }
    }
}
