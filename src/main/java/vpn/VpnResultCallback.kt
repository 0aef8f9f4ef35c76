package vpn

import androidx.activity.result.ActivityResultCallback
import com.privetor.running.main.BaseV

/** Result of the VPN permission request: carries on with the connection unless the user denied it. */
class VpnResultCallback(val activity: BaseV<*>) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(denied: Boolean) {
        if (!denied) activity.onReady()
    }
}
