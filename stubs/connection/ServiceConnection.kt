// Stand-in for the VPN core's service connection: no Android service is bound; connect() joins the in-process
// service stand-in (ServiceBroadcaster.service) and hands it over on the main thread.
package connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.BaseService
import core.ServiceBroadcaster

class ServiceConnection(listenForDeath: Boolean) {
    interface Callback {
        fun onStateDetail(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceDataUpdate(id: Long, data: ServiceData)
        fun onSpeedUpdate(id: Long)
        fun onServiceStatus(status: ServiceStatus)
        fun onServiceDisconnected()
        fun rebindService()
    }

    private var callback: Callback? = null

    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        ServiceBroadcaster.service.register(callback)
        Handler(Looper.getMainLooper()).post {
            if (this.callback === callback) callback.onServiceStatus(ServiceBroadcaster.service)
        }
    }

    fun disconnect(context: Context) {
        callback?.let { ServiceBroadcaster.service.unregister(it) }
        callback = null
    }

    /** How often traffic is reported, in ms; the stand-in has no traffic to report. */
    fun setInterval(ms: Long) {}
}
