package com.privetor.running.beanrunning

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SerListRunning(
    @SerializedName("")
    val rcrsers: ArrayList<SerBeanRunning> = arrayListOf(),
    @SerializedName("")
    val fastService: ArrayList<SerBeanRunning> = arrayListOf()
)
