package runningdata

import com.privetor.running.beanrunning.AdcListRunning
import com.privetor.running.beanrunning.RunningAdSpaceLiBean

/** Ad config and ad-space limits from the last remote-config fetch (null: none yet). */
object RunningHolder {
    @Volatile
    @JvmField
    var adcList: AdcListRunning? = null

    @Volatile
    @JvmField
    var adSpaceBean: RunningAdSpaceLiBean? = null
}
