package arealimit

/** Area limit: the decision for this user, and the country codes where the app is limited. */
object AreaLimitConfig {
    @JvmField
    var inLimitArea = false

    // Its entries were hidden strings, so it ships empty
    @JvmField
    val limitCountries: MutableList<String> = mutableListOf()
}
