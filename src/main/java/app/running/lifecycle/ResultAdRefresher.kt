/*
 * Requests a native ad for the result space. It then polls every 100 ms, for as long as the
 * activity is resumed, until AdManagerRunning hands an ad over. When an ad arrives, the activity's
 * previous ad is destroyed and the new one is kept. If the ad container is visible, a NativeAdView
 * is inflated, its views are bound and it replaces the container's contents. The app's adLoading
 * flag is then cleared, another load is started and polling stops. If the activity stops being
 * resumed first, the function returns without taking an ad.
 */
package app.running.lifecycle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.AdManagerRunning
import app.ads.UnitSupplier
import com.google.android.gms.ads.nativead.NativeAdView
import com.privetor.running.ResultRunningActivity
import com.privetor.running.runningad.AdSpaceRunning
import com.running.secure.wifi.open.tool.R
import kotlinx.coroutines.delay

suspend fun ResultAdRefresher(activity: ResultRunningActivity) {
    AdManagerRunning.loadAd(AdSpaceRunning.RESULT, UnitSupplier)
    delay(300)

    // Poll for a loaded ad as long as the page wants one
    while (activity.isResumed) {
        val nativeAdRunning = AdManagerRunning.takeNativeAd(AdSpaceRunning.RESULT)
        if (nativeAdRunning != null) {
            // The old ad is destroyed before the reference is replaced, since after the assignment
            // nothing here points to it any more.
            activity.nativeAd?.destroy()
            activity.nativeAd = nativeAdRunning

            // With the container hidden, the ad is still taken and stored on the activity but
            // never shown.
            if (activity.binding.adContainer.visibility == View.VISIBLE) {
                val nativeAdView =
                    activity.layoutInflater.inflate(R.layout.layout_running_ad1, null) as NativeAdView

                // The asset views are registered on the NativeAdView before setNativeAd is called
                // at the end, so the SDK treats them as the ad's views.
                nativeAdView.mediaView = nativeAdView.findViewById(R.id.ad_media)
                nativeAdView.headlineView = nativeAdView.findViewById(R.id.tvAppName)
                nativeAdView.callToActionView = nativeAdView.findViewById(R.id.installBtn)
                nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)

                (nativeAdView.headlineView as TextView).text = nativeAdRunning.headline
                nativeAdView.mediaView!!.mediaContent = nativeAdRunning.mediaContent
                nativeAdView.bodyView = nativeAdView.findViewById(R.id.tvDes)
                (nativeAdView.bodyView as TextView).text = nativeAdRunning.body

                // A missing call to action makes the button INVISIBLE rather than GONE, so it
                // keeps its layout space.
                if (nativeAdRunning.callToAction == null) {
                    nativeAdView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView!!.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text =
                        nativeAdRunning.callToAction
                }

                if (nativeAdRunning.icon == null) {
                    nativeAdView.iconView!!.visibility = View.INVISIBLE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAdRunning.icon!!.drawable)
                    nativeAdView.iconView!!.visibility = View.VISIBLE
                }

                nativeAdView.setNativeAd(nativeAdRunning)
                activity.binding.adContainer.removeAllViews()
                activity.binding.adContainer.addView(nativeAdView)
            }

            activity.getApp().adLoading = false
            AdManagerRunning.loadAd(AdSpaceRunning.RESULT, UnitSupplier)
            // Only one ad is taken per call. The load started just above is left for whoever polls
            // that space next.
            break
        } else {
            delay(100)
        }
    }

}
