package arealimit

import com.privetor.running.runtba.TBAManager
import app.running.data.PrefsStore

object AreaLimitInitCoroutine {
  // Turns the area limit on when the IP lookup's cc matches a configured entry
  suspend operator fun invoke() {
    val cc = TBAManager.on().cc
    val listed = AreaLimitConfig.countries.any { it.equals(cc, ignoreCase = true) }
    if (listed) {
      AreaLimitConfig.enabled = true
      PrefsStore.saveFlag(true)
    }
  }
}
