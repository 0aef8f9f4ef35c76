/*
 * When invoked, it logs an event only if the service state is Stopped, then launches the VPN
 * permission request.
 */
package app.running.lambdas

import com.github.shadowsocks.bg.BaseService
import app.running.data.EventLogger
import app.running.lifecycle.Messages
import com.privetor.running.main.MainActivity

class StopCheckLambda(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if (MainActivity.state == BaseService.State.Stopped) {
            EventLogger.logEvent(Messages.text("", ""))
        }
        // This runs whatever the state, after the optional log.
        activity.vpnPermissionLauncher.launch(null)
    }
}
