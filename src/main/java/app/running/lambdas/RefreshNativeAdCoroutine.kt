/*
 * Requests a HOME native ad, then checks every 500 ms until the ad manager hands one over or the
 * activity stops being resumed. The holder it gets replaces the activity's previous ad, which is
 * destroyed first. A NativeAdView is inflated, its child views are wired and filled from the
 * holder, and it is placed in the activity's nativeAdFrame. Finally, the app's adLoading flag is
 * cleared and another HOME load is requested.
 */
package app.running.lambdas

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.privetor.running.main.MainActivity
import com.privetor.running.runningad.AdSpaceRunning
import com.running.secure.wifi.open.tool.R
import app.ads.AdManagerRunning
import app.ads.UnitSupplier
import nativead.NativeAdHolder
import kotlinx.coroutines.delay

suspend fun refreshNativeAd(activity: MainActivity) {
    // 1. Запрашиваем загрузку рекламы для HOME и немного ждём
    AdManagerRunning.loadAd(AdSpaceRunning.HOME, UnitSupplier)
    delay(300L)

    // 2. Ожидаем реальное появление данных в слоте
    var holder: NativeAdHolder?

    while (true) {
        // Активность больше не активна — рисовать некуда
        if (!activity.isResumed) {
            // This early exit skips the rest of the function, so adLoading is left as it was and
            // no follow-up load is requested.
            return
        }
        // The loop has no time limit; it ends only on a non-null holder or when the activity is no
        // longer resumed.
        holder = AdManagerRunning.takeNativeAd(AdSpaceRunning.HOME)
        if (holder != null) {
            break
        }
        delay(500L)
    }

    // Очищаем старую рекламу из активности, если она там была
    activity.nativeAd?.destroy()
    // The old holder is destroyed before this reference is overwritten; after this line it could
    // no longer be reached.
    activity.nativeAd = holder

    // 3. Отрисовка в Activity
    val nativeAdView =
        activity.layoutInflater.inflate(R.layout.layout_running_ad0, null) as NativeAdView

    // Связка вьюшек
    nativeAdView.mediaView = nativeAdView.findViewById<MediaView?>(R.id.ad_media)
    nativeAdView.headlineView = nativeAdView.findViewById<View?>(R.id.tvAppName)
    nativeAdView.callToActionView = nativeAdView.findViewById<View?>(R.id.installBtn)
    nativeAdView.iconView = nativeAdView.findViewById<View?>(R.id.ad_app_icon)

    // Заполнение данными
    (nativeAdView.headlineView as TextView).text = holder.headline
    nativeAdView.mediaView.setMediaContent(holder.mediaContent)

    // Описание (Body)
    nativeAdView.bodyView = nativeAdView.findViewById<View?>(R.id.tvDes)
    (nativeAdView.bodyView as TextView).text = holder.body

    // Кнопка действия
    if (holder.callToAction == null) {
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        nativeAdView.callToActionView.visibility = View.INVISIBLE
    } else {
        nativeAdView.callToActionView.visibility = View.VISIBLE
        (nativeAdView.callToActionView as TextView).text = holder.callToAction
    }

    // Иконка
    if (holder.icon == null) {
        nativeAdView.iconView.visibility = View.INVISIBLE
    } else {
        (nativeAdView.iconView as ImageView).setImageDrawable(holder.icon!!.drawable)
        nativeAdView.iconView.visibility = View.VISIBLE
    }

    // Привязываем объявление к представлению
    nativeAdView.setNativeAd(holder)

    // 4. Добавляем в контейнер
    activity.binding.nativeAdFrame.removeAllViews()
    // The frame was emptied just before, so it holds at most one ad view.
    activity.binding.nativeAdFrame.addView(nativeAdView)

    // 5. Завершаем загрузку и заказываем следующую
    activity.getApp().adLoading = false
    AdManagerRunning.loadAd(AdSpaceRunning.HOME, UnitSupplier)

}
