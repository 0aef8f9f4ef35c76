/*
 * Acts as a no-argument function that requests the connect ad and opens the result screen.
 */
package com.privetor.running.main

import android.content.Intent
import app.ads.UnitSupplier
import app.ads.AdManagerRunning
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.isActive
import com.privetor.running.ResultRunningActivity
import com.privetor.running.runningad.AdSpaceRunning

class OpenResultAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // lifecycleScope is cancelled once the activity is destroyed, so nothing starts then.
        if(activity.lifecycleScope.isActive){
            AdManagerRunning.loadAd(AdSpaceRunning.CONNECT, UnitSupplier)
            activity.startActivity(Intent(activity, ResultRunningActivity::class.java))
        }
    }
}
