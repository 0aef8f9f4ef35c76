/*
 * Holds five mutable lists of ADCRunning records, each defaulting to its own new empty ArrayList.
 */
package com.privetor.running.beanrunning

import androidx.annotation.Keep

@Keep
data class AdcListRunning(
    val rcr_sp: ArrayList<ADCRunning> = ArrayList(),
    val rcr_m_n: ArrayList<ADCRunning> = ArrayList(),
    val rcr_r_n: ArrayList<ADCRunning> = ArrayList(),
    val rcr_m_i: ArrayList<ADCRunning> = ArrayList(),
    val rcr_ser_i: ArrayList<ADCRunning> = ArrayList(),
)
