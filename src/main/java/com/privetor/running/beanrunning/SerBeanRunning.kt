/*
 * Describes one server entry read by Gson; every constructor parameter has a default, so absent
 * JSON keys leave empty strings or zero.
 */
package com.privetor.running.beanrunning

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * delay sits outside the constructor, so equals, hashCode and copy ignore it.
 */
@Keep
data class SerBeanRunning(
    @SerializedName("HeV")
    val rcrip: String = "",

    @SerializedName("sfkjMKK")
    val rcrpwd: String = "",

    val rcrpt: Int = 0,

    @SerializedName("JGYkfYl")
    val rcrm: String = "",

    @SerializedName("UfAP")
    val rcrcou: String = "",

    val rcrci: String = "",

){
    // Delay time
    var delay: Int = Int.MAX_VALUE
}
