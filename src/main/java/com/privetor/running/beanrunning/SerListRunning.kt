/*
 * Holds two lists of server entries, both empty unless JSON fills them.
 */
package com.privetor.running.beanrunning

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SerListRunning(
    val rcrsers: ArrayList<SerBeanRunning> = arrayListOf(),
    val fastService: ArrayList<SerBeanRunning> = arrayListOf()
)
