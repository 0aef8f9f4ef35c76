/*
 * Shows a loading dialog, waits two seconds, removes the dialog, then runs onChecked and, only
 * when the cached server list is non-empty, onServersAvailable.
 */
package app.running.lambdas

import app.running.lifecycle.LoadingDialogFragment
import app.running.lifecycle.Messages
import app.running.lifecycle.RunningDataCache
import com.privetor.running.main.MainActivity

suspend fun checkDataSuspendLambda(activity: MainActivity, onChecked: () -> Unit, onServersAvailable: () -> Unit) {
    LoadingDialogFragment().show(activity.supportFragmentManager, Messages.text("", ""))
    kotlinx.coroutines.delay(2_000) // 2 seconds in milliseconds
    // Dismiss the loading dialog if it is still attached
    val fragment = activity.supportFragmentManager.findFragmentByTag(Messages.text("", ""))
    if (fragment != null) {
        activity.supportFragmentManager.beginTransaction().apply {
            remove(fragment)
            // Allowing state loss lets the removal go through even after the activity has saved
            // its state.
            commitAllowingStateLoss()
        }
    }
    onChecked()
    if (RunningDataCache.rcrServers.isNotEmpty()) {
        onServersAvailable()
    }
}
