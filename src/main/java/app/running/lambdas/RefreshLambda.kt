/*
 * When invoked, it launches the activity's VPN permission launcher with a null input.
 */
package app.running.lambdas

import com.privetor.running.main.MainActivity

class RefreshLambda(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.vpnPermissionLauncher.launch(null)
    }
}
