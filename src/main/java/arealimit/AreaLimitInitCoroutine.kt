package arealimit

import com.privetor.running.runtba.TBAManager
import app.running.data.PrefsStore

object AreaLimitInitCoroutine {
  // Turns the area limit on when the IP lookup's cc matches a configured entry
  suspend operator fun invoke() {
    val countryCode = TBAManager.fetchIp().cc
    val listed = AreaLimitConfig.limitCountries.any { it.equals(countryCode, ignoreCase = true) }
    if (listed) {
      AreaLimitConfig.inLimitArea = true
      PrefsStore.saveFlag(true)
    }
  }
}
