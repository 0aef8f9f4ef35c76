package arealimit

/** Area limit: the decision for this user, and the country codes where the app is limited. */
object AreaLimitConfig {
    @JvmField
    var inLimitArea = false

    @JvmField
    val limitCountries: MutableList<String> = mutableListOf("CN")
}
