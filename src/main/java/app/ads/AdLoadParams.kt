package app.ads

import com.privetor.running.runningad.AdSpaceRunning
import kotlin.jvm.internal.Ref
import callback.Callback
import adsdk.AdValueInfo

class AdLoadParams(
    val adId: String,
    val adType: String,
    val space: AdSpaceRunning,
    val refIp: Ref.ObjectRef<String>,
    val refCountry: Ref.ObjectRef<String>,
    val adFormat: Int
) : Callback<Boolean?> {
    // The ad's paid event: reported with the city and IP looked up when it loaded
    override fun onPaidEvent(value: AdValueInfo) =
        AdManagerRunning.onPaidEvent(value, adId, space.name, adType, adFormat.toString(), refCountry.element, refIp.element)
}
