package app.ads

import com.privetor.running.runningad.AdSpaceRunning
import kotlin.jvm.internal.Ref
import callback.Callback

class AdLoadParams(
    val adId: String,
    val spaceName: String,
    val adSpace: AdSpaceRunning,
    val ipRef: Ref.ObjectRef<String>,
    val cityRef: Ref.ObjectRef<String>,
    val index: Int
) : Callback<Boolean?>
