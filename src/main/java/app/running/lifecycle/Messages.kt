package app.running.lifecycle

/**
 * The app's string decoder, called under several names (decode, get, getString, ...).
 * The encoded texts are not decoded here: each call returns its encoded argument as it is.
 */
object Messages {
    @JvmStatic
    fun decode(encoded: String, key: String): String = encoded

    @JvmStatic
    operator fun get(encoded: String, key: String): String = decode(encoded, key)

    @JvmStatic
    fun getString(encoded: String, key: String): String = decode(encoded, key)

    @JvmStatic
    fun getTraffic2(encoded: String, key: String): String = decode(encoded, key)

    @JvmStatic
    fun text(encoded: String, key: String): String = decode(encoded, key)

    @JvmStatic
    fun check(encoded: String, key: String): String = decode(encoded, key)
}
