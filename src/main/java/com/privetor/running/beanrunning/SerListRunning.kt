package com.privetor.running.beanrunning

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SerListRunning(
    @SerializedName("rcrsers")
    val rcrsers: ArrayList<SerBeanRunning> = arrayListOf(),
    @SerializedName("fastService")
    val fastService: ArrayList<SerBeanRunning> = arrayListOf()
)
