package startup

import com.privetor.running.runtba.TBAManager

/** Background start-up work of AppRunning: refreshes the cached server list from the backend. */
object StartupTask {
    suspend operator fun invoke() {
        if (!TBAManager.requestInFlight) TBAManager.fetchServerList()
    }
}
