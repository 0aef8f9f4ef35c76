/*
 * Immutable record of three strings and one Int, all required.
 */
package com.privetor.running.beanrunning

data class ADCRunning(
    val rcr_t: String,
    val rcr_pro: Int,
    val rcr_p: String,
    val rcr_id: String
)
