// Stand-in for the VPN core's service binder (there is no tunnel): it holds the service state and reports each change
// to the connected callbacks on the main thread.
package connection

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.BaseService
import java.util.concurrent.CopyOnWriteArraySet

class ServiceStatus {
    private var current = BaseService.State.Stopped
    private val callbacks = CopyOnWriteArraySet<ServiceConnection.Callback>()

    /** The current state's ordinal in BaseService.State. */
    val state: Int get() = current.ordinal

    fun register(callback: ServiceConnection.Callback) = callbacks.add(callback)

    fun unregister(callback: ServiceConnection.Callback) = callbacks.remove(callback)

    /** Goes through [states] if the service is now in one of [from], and tells every callback of each step. */
    fun change(from: Collection<BaseService.State>, vararg states: BaseService.State) {
        synchronized(this) {
            if (current !in from) return
            current = states.last()
        }
        val handler = Handler(Looper.getMainLooper())
        for (state in states) handler.post { for (callback in callbacks) callback.onStateDetail(state, null, null) }
    }
}
