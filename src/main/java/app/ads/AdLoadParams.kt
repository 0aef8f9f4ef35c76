package app.ads

import com.privetor.running.runningad.AdSpaceRunning
import kotlin.jvm.internal.Ref
import callback.Callback
import adsdk.AdValueInfo

class AdLoadParams(
    val adId: String,
    val typ: String,
    val space: AdSpaceRunning,
    val refIp: Ref.ObjectRef<String>,
    val refCountry: Ref.ObjectRef<String>,
    val afType: Int
) : Callback<Boolean?> {
    // The ad's paid event: reported with the city and IP looked up when it loaded
    override fun onPaidEvent(value: AdValueInfo) =
        AdManagerRunning.onPaidEvent(value, adId, space.name, typ, afType.toString(), refCountry.element, refIp.element)
}
