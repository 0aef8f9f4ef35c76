package app.ads

import app.running.lifecycle.Messages
import com.github.shadowsocks.bg.BaseService
import com.privetor.running.main.MainActivity
import com.privetor.running.runtba.TBAManager
import threading.AppDispatchers
import coroutine.withContext

class IpCityLoader {
    var ip: String? = null
    var city: String? = null

    suspend fun load() {
        val pair = withContext(AppDispatchers.io) {
            // While connected, use the selected server's address and city instead of a lookup
            if (MainActivity.state == BaseService.State.Connected) {
                Pair(
                    MainActivity.serBean?.rcrip ?: "",
                    MainActivity.serBean?.rcrci ?: "",
                )
            } else {
                Pair(
                    TBAManager.fetchIp().ip,
                    Messages.decode("", "")
                )
            }
        }
        ip = pair.first
        city = pair.second
    }
}
