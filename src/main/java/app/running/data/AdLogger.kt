package app.running.data

import android.util.Log

/** The app's debug log for ads, plan and lifecycle messages. */
object AdLogger {
    private const val TAG = "AdLogger"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
