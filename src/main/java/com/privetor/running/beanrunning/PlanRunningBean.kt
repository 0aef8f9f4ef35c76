/*
 * Four-string value holder; every field has a default, allowing no-argument construction.
 */
package com.privetor.running.beanrunning

import androidx.annotation.Keep

@Keep
data class PlanRunningBean(
    val rcr_pb: String = "",
    val rcr_tb: String = "",
    val rcr_ba: String = "",
    val rcr_ca: String = ""
)
