package app.running.lambdas

import com.privetor.running.runningad.AdSpaceRunning
import app.ads.AdManagerRunning
import app.running.data.EventLogger
import app.running.lifecycle.Messages
import kotlinx.coroutines.delay

// Ждём рекламу CONNECT до истечения таймаута. При таймауте или появлении рекламы
// лог не пишется; лог пишется, если слот больше не может загружать рекламу.
suspend fun checkLoadFinish(startTime: Long, timeout: Long) {
    delay(500L)
    while (System.currentTimeMillis() - startTime < timeout) {
        if (AdSpaceRunning.CONNECT.wrap.ad != null) {
            return
        }
        delay(500L)
        if (!AdManagerRunning.canLoad(AdSpaceRunning.CONNECT)) {
            EventLogger.logEvent(Messages.get("", ""))
            return
        }
        if (!AdManagerRunning.isAllowedByLimit(AdSpaceRunning.CONNECT)) {
            EventLogger.logEvent(Messages.get("", ""))
            return
        }
    }
}
