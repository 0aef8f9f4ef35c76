package app.running.lifecycle

/**
 * The app's string decoder, called under several names (decode, get, getString, ...).
 * The encoded texts are not decoded here: each call returns its encoded (second) argument as it is.
 */
object Messages {
    @JvmStatic
    fun decode(key: String, encoded: String): String = encoded

    @JvmStatic
    operator fun get(key: String, encoded: String): String = decode(key, encoded)

    @JvmStatic
    fun getString(key: String, encoded: String): String = decode(key, encoded)

    @JvmStatic
    fun text(key: String, encoded: String): String = decode(key, encoded)

    @JvmStatic
    fun check(key: String, encoded: String): String = decode(key, encoded)
}
