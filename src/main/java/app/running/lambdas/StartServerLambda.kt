/*
 * A callable object that opens ServerActivityRunning from the given MainActivity each time it is
 * invoked.
 */
package app.running.lambdas

import android.content.Intent
import com.privetor.running.ServerActivityRunning
import com.privetor.running.main.MainActivity

class StartServerLambda(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, ServerActivityRunning::class.java))
    }
}
