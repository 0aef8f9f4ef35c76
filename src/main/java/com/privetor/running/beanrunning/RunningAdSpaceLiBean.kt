package com.privetor.running.beanrunning

import androidx.annotation.Keep

@Keep
data class RunningAdSpaceLiBean(
    val rcr_tabl: Int = 1,//0：关闭 1：开启
    val rcr_buil: Int = 2,
    val rcr_dator: Int = 1,
    val rcr_tense: Int = 2,
    val rcr_few: Int = 2
){
    // a value of 1 means the space is enabled
    fun isAllow(value:Int):Boolean{
        return value == 1
    }
}
