/*
 * Base activity that binds to the proxy service through one ServiceConnection and sends every
 * state change into a replaceable callback. Binding starts in loadAd and ends in onDestroy, and
 * rebindService does both in turn. The connection interval is set to 500 while the activity is
 * started and 0 while stopped. A nested contract asks the system for VPN consent only when the
 * stored service mode matches a decoded value and consent is not already held.
 */
package com.privetor.running.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.RemoteException
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.github.shadowsocks.bg.BaseService
import com.privetor.running.BaseActivityRcr
import connection.ServiceConnection
import connection.ServiceData
import connection.ServiceStatus
import app.running.data.AdLogger
import store.DataStore
import app.running.lifecycle.Messages
import vpn.VpnResultCallback

abstract class BaseV<V: ViewDataBinding> constructor(@LayoutRes layoutResId: Int)
    : BaseActivityRcr<V>(layoutResId),  ServiceConnection.Callback {
    companion object {
        const val NONE = 0
    }

    val serviceConnection = ServiceConnection(true)
    /**
     * Defaults to onServiceStateChanged; the status, disconnect and detail paths all call this
     * property, so a subclass may reassign it to redirect them.
     */
    var stateCallback: (BaseService.State) -> Unit = { state -> onServiceStateChanged(state)}

    override fun loadAd() {
        // The activity passes itself as both the context and the callback.
        serviceConnection.connect(this,this )
    }
    override fun onDestroy() {
        super.onDestroy()
        serviceConnection.disconnect(this)
    }

    override fun onStart() {
        super.onStart()
        serviceConnection.setInterval(500)
    }
    override fun onStop() {
        super.onStop()
        serviceConnection.setInterval(0)
    }
    override fun onServiceDataUpdate(id: Long, data: ServiceData) {}


    override fun onServiceStatus(status: ServiceStatus) {
        Messages.decode("", "")
        try {
            // The integer indexes BaseService.State.values(), so status codes must follow that
            // enum's declaration order, e.g. 0 selects its first entry.
            stateCallback(BaseService.State.values()[status.state])
        } catch (e: RemoteException) {
            stateCallback(BaseService.State.Idle)
        }
    }

    override fun rebindService() {
        // Disconnect runs before connect so the same connection object is reattached from a
        // released state.
        serviceConnection.disconnect(this)
        serviceConnection.connect(this, this)
    }
    override fun onServiceDisconnected() {
        // A lost binding is shown as Idle, not as the last known state.
        stateCallback(BaseService.State.Idle)
    }

    open fun onReady(){}
    /**
     * Registered during construction, since registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    val vpnPermissionLauncher = registerForActivityResult(VpnPermissionContract(), VpnResultCallback(this))
    inner class VpnPermissionContract : ActivityResultContract<Void?, Boolean>() {
        // Carries the consent intent from getSynchronousResult to createIntent.
        var pendingIntent: Intent? = null

        init {
            Messages.decode("", "")
        }
        override fun createIntent(context: Context, input: Void?): Intent {
            // createIntent runs only after getSynchronousResult returned null and stored an
            // intent; clearing it makes each intent single use.
            val intent = pendingIntent!!
            pendingIntent = null
            return intent
        }
        // true means consent was not granted: any code other than RESULT_OK, e.g. RESULT_CANCELED,
        // yields true.
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode != Activity.RESULT_OK


        // Returning null makes the launcher start the stored permission intent
        override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? {
            if (DataStore.serviceMode == Messages.decode("", "")) {
                val intent = VpnService.prepare(context)
                if (intent != null) {
                    pendingIntent = intent
                    return null
                }
            }
            // Reached when the mode differs or VpnService.prepare returned null, so false is
            // delivered without any dialog.
            return SynchronousResult(false)
        }
    }
    open fun onServiceStateChanged(state: BaseService.State) {Messages.decode("", "")}
    override fun onStateDetail(state: BaseService.State, profileName: String?, msg: String?) {
        // Logs state, profile name and message joined by decoded text, then forwards the state.
        AdLogger.log(Messages.decode("", "") + state + Messages.decode("", "") + profileName + Messages.decode("", "") + msg);
        stateCallback(state)
    }
    override fun onSpeedUpdate(id: Long) {Messages.decode("", "")}
}
