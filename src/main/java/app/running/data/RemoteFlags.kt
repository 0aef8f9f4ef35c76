package app.running.data

/** Set once remote config has arrived (or the splash stopped waiting for it). */
object RemoteFlags {
    @Volatile
    @JvmField
    var loaded = false
}
