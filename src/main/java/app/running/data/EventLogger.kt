package app.running.data

import android.os.Bundle
import android.util.Log

/** The app's event log: an event name with optional parameters, written to the system log. */
object EventLogger {
    private const val TAG = "EventLogger"

    fun logEvent(name: String) {
        sendEvent(name, null)
    }

    fun sendEvent(name: String, params: Bundle?) {
        Log.i(TAG, if (params == null) name else "$name $params")
    }
}
