/*
 * Looks up an IP address and a city on the IO dispatcher. When MainActivity reports a connected
 * state, both come from the selected server bean; otherwise TBAManager.fetchIp supplies the IP and
 * Messages.decode supplies the city. The fields stay null until load finishes, and lookup runs
 * that order for callers.
 */
package app.ads

import app.running.lifecycle.Messages
import com.github.shadowsocks.bg.BaseService
import com.privetor.running.main.MainActivity
import com.privetor.running.runtba.TBAManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IpCityLoader {
    var ip: String? = null
    var city: String? = null

    suspend fun load() {
        val pair = withContext(Dispatchers.IO) {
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

    companion object {
        /** (city, ip) of this device, "" where unknown. */
        suspend fun lookup(): Pair<String, String> {
            val loader = IpCityLoader()
            loader.load()
            // Unset values become empty strings, and the pair puts city first.
            return Pair(loader.city ?: "", loader.ip ?: "")
        }
    }
}
