/*
 * Loads, caches and shows ads for each AdSpaceRunning slot as a waterfall. loadAd checks, in
 * order: a load already running, the plan gate in canLoad, the remote-config limit in
 * isAllowedByLimit, and an ad already cached. It then sorts the slot's ADC entries and passes an
 * iterator to tryLoadNext. tryLoadNext asks loadByFormat for one entry at a time and moves to the
 * next entry on failure. The first success is stored in space.wrap.ad and gets a paid listener.
 * showAd and takeNativeAd later take that cached ad and reset it to null, so the slot can load
 * again.
 */
package app.ads

import android.os.RemoteException

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.AppOpenAdManager
import com.google.android.gms.internal.ads.AdapterCreator
import com.google.android.gms.internal.ads.NativeAdOptions
import com.google.android.gms.internal.ads.NativeAdLoadedListener
import com.google.android.gms.internal.ads.AdRequestBuilder
import com.google.android.gms.internal.ads.BuiltAdRequest
import com.google.android.gms.internal.ads.NativeAdLoaderBuilder
import com.google.android.gms.internal.ads.AppOpenAdManagerCreator
import com.google.android.gms.internal.ads.NativeAdLoaderBuilderCreator
import com.google.android.gms.internal.ads.AdRequestMapper
import com.google.android.gms.internal.ads.AdListenerAdapter
import com.google.android.gms.internal.ads.ClientBroker
import com.google.android.gms.internal.ads.AppOpenAdSize
import com.google.android.gms.internal.ads.AppOpenAdOptions
import com.google.android.gms.internal.ads.AdLoaderService
import com.google.android.gms.internal.ads.EmptyAdLoader
import com.google.android.gms.internal.ads.AppOpenLoadListener
import com.privetor.running.beanrunning.ADCRunning
import com.privetor.running.beanrunning.AdcListRunning
import com.privetor.running.beanrunning.RunningAdSpaceLiBean
import com.privetor.running.runningad.AdSpaceRunning
import com.privetor.running.runtba.TBAManager

import adsdk.AdValueInfo
import adsdk.SdkAdLoader
import adsdk.SdkAdRequest
import adslog.AdsLog
import app.running.lifecycle.Messages as StringCodec
import runningdata.RunningHolder
import app.running.data.AdLogger
import app.running.data.PlanRunningManager
import app.running.data.PrefsStore
import kotlinx.coroutines.Dispatchers
import com.google.firebase.ktx.Firebase
import result.ADCResult as FullScreenInterstitial
import com.google.gson.Gson as JsonMapper
import nativead.NativeAdHolder
import nativeload.NativeAdLoadedHandler
import loader.LoadedResult as FullScreenOpenAd
import com.google.firebase.remoteconfig.ktx.remoteConfig

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdManagerRunning {

    /**
     * Built on first access from loadByFormat and reused after that; its appRunning is the context
     * handed to every loader.
     */
    private val appHolder by lazy { AppRunningHolder() }

    /**
     * Non-special slots (OPEN, RESULT) always pass, because the final expression ORs in
     * !isSpecial(). A special slot passes only when the user is not opted out and rcr_ba selects a
     * plan rule that allows it.
     */
    fun canLoad(space: AdSpaceRunning): Boolean {
        if (!PlanRunningManager.isNotOptedOut() && space.isSpecial()) {
            return false
        }
        val allowedByPlan = if (PlanRunningManager.isNotOptedOut()) {
            // rcr_ba is matched against three decoded values: the first allows outright, the
            // second defers to isBlocked(), the third to isRestricted(), and any other value
            // refuses.
            when (PlanRunningManager.getBean().rcr_ba) {
                StringCodec.decode("", "") -> true
                StringCodec.decode("", "") -> PlanRunningManager.isBlocked()
                StringCodec.decode("", "") -> PlanRunningManager.isRestricted()
                else -> false
            }
        } else {
            false
        }
        // Example: for HOME with the user not opted out and rcr_ba matching none of the three
        // values, allowedByPlan is false and isSpecial() is true, so the result is false. For
        // RESULT the result is true whatever the plan says.
        return allowedByPlan || !space.isSpecial()
    }

    /**
     * Walks the sorted entries recursively: each failure callback starts the next attempt, so only
     * one request for the slot is in flight at a time.
     */
    fun tryLoadNext(
        space: AdSpaceRunning,
        onLoaded: () -> Unit,
        iterator: Iterator<ADCRunning>
    ) {
        // next() is called without a check, so the caller must guarantee that an element remains;
        // loadAd checks hasNext() before the first call and the onDone branch checks it before
        // each later call.
        val adc = iterator.next()

        AdLogger.info(StringCodec.decode("", "") + space.name + " " + adc.rcr_pro + StringCodec.decode("", "") + adc.rcr_id)

        loadByFormat(
            format = adc.rcr_t,
            adId = adc.rcr_id,
            onDone = {
                AdLogger.log(StringCodec.decode("", "") + space.name + " " + adc.rcr_pro + StringCodec.decode("", "") + adc.rcr_id)

                if (iterator.hasNext()) {
                    // Example: with three entries, where the first two fail and the third
                    // succeeds, this line runs twice and the third entry's onSuccess fills
                    // wrap.ad.
                    tryLoadNext(space, onLoaded, iterator)
                } else {
                    // onLoaded runs both when the list is used up and when an ad loads, so callers
                    // must inspect space.wrap.ad to tell the two apart.
                    space.isLoading = false
                    onLoaded()
                }
            },
            onSuccess = { value ->

                AdLogger.info(StringCodec.decode("", "") + space.name + " " + adc.rcr_pro + StringCodec.decode("", "") + adc.rcr_id)

                space.isLoading = false
                space.wrap.ad = value
                onLoaded()

                val adType = resolveAdType(value)

                // Shared with the paid-event listeners; filled in once the lookup finishes.
                val country = Ref.ObjectRef<String>()
                country.element = ""
                val ip = Ref.ObjectRef<String>()
                ip.element = StringCodec.decode("", "")
                CoroutineScope(Dispatchers.IO).launch {
                    val (city, address) = IpCityLoader.lookup()
                    country.element = city
                    ip.element = address
                }

                when (value) {
                    is FullScreenOpenAd -> {
                        // adFormat tells the three cached types apart: 0 for FullScreenOpenAd, 1
                        // for FullScreenInterstitial and 2 for NativeAdHolder; a value of any
                        // other type gets no paid listener.
                        value.setPaidListener(
                            AdLoadParams(
                                adType = adType,
                                adId = adc.rcr_id,
                                space = space,
                                refCountry = country,
                                refIp = ip,
                                adFormat = 0
                            )
                        )
                    }

                    is FullScreenInterstitial -> {
                        value.setPaidListener(
                            AdLoadParams(
                                adType = adType,
                                adId = adc.rcr_id,
                                space = space,
                                refCountry = country,
                                refIp = ip,
                                adFormat = 1
                            )
                        )
                    }

                    is NativeAdHolder -> {
                        value.setPaidListener(
                            AdLoadParams(
                                adType = adType,
                                adId = adc.rcr_id,
                                space = space,
                                refCountry = country,
                                refIp = ip,
                                adFormat = 2
                            )
                        )
                    }
                }
            },
        )
    }

    /**
     * Derives the ad type from the adapter name reported in the response details. A native ad with
     * no response details passes null to adTypeFor, which yields its second value; an unknown type
     * gets a fixed decoded value.
     */
    private fun resolveAdType(value: Any): String {
        return when (value) {
            is NativeAdHolder -> adTypeFor(value.responseDetails()?.adapterName())
            is FullScreenOpenAd -> adTypeFor(value.responseDetails().adapterName())
            is FullScreenInterstitial -> adTypeFor(value.responseDetails().adapterName())
            else -> StringCodec.decode("", "")
        }
    }

    /**
     * Runs a fresh IP and city lookup when the paid event fires, then reports the revenue through
     * TBAManager.trackPurchase with both the load-time and the event-time location.
     */
    fun onPaidEvent(
        adValue: AdValueInfo,
        adId: String,
        placeName: String,
        network: String,
        format: String,
        loadCountry: String,
        loadIp: String) {
        var country = ""
        var ip = ""
        CoroutineScope(Dispatchers.IO).launch {
            val (city, address) = withContext(Dispatchers.IO) { IpCityLoader.lookup() }
            country = city
            ip = address

            // When loadCountry is empty, the event-time country is sent in the load-country slot,
            // with a fixed decoded value for the load IP.
            if (loadCountry.isEmpty()) {
                TBAManager.trackPurchase(adValue, adId, placeName, network, format, country, StringCodec.decode("", ""), country, ip)
            } else {
                TBAManager.trackPurchase(adValue, adId, placeName, network, format, loadCountry, loadIp, country, ip)
            }
        }
    }

    /**
     * onFinished is invoked only when a waterfall actually starts; each early return below skips
     * it.
     */
    fun loadAd(space: AdSpaceRunning, onFinished: () -> Unit = {}) {
        // Stops a second waterfall for the same slot while the first is still running.
        if (space.isLoading) return

        if (!canLoad(space)) {
            AdLogger.log(StringCodec.decode("", "") + space.name)
            return
        }

        if(!isAllowedByLimit(space)){
            AdLogger.log(StringCodec.decode("", "") + space.name)
            return
        }

        // A cached ad that has not been shown is kept, and no new request is made.
        if (space.wrap.ad != null) {
            AdLogger.info(StringCodec.decode("", "") + space.name)
            return
        }

        // Each slot reads its own list from AdcListRunning. sortWith reorders it in place with
        // RcrProComparator, and that order sets the waterfall priority. When the list comes from
        // RunningHolder.adcList, that shared list is reordered too. Any throwable, such as a JSON
        // parse error from getAdcList, yields an empty list, so nothing loads.
        val list = try {
            when (space) {
                AdSpaceRunning.OPEN -> getAdcList().rcr_sp
                AdSpaceRunning.HOME -> getAdcList().rcr_m_n
                AdSpaceRunning.RESULT -> getAdcList().rcr_r_n
                AdSpaceRunning.CONNECT -> getAdcList().rcr_m_i
                AdSpaceRunning.BACK -> getAdcList().rcr_ser_i
            }.also { it.sortWith(RcrProComparator.INSTANCE) }
        } catch (e: Throwable) {
            AdLogger.error(StringCodec.decode("", "") + e)
            ArrayList()
        }

        val iterator = list.iterator()

        if (iterator.hasNext()) {
            // Set before the first attempt; tryLoadNext clears it on success or once the list is
            // used up.
            space.isLoading = true
            tryLoadNext(space, onFinished, iterator)
        } else {
            AdLogger.log(StringCodec.decode("", "") + space.name)
        }
    }

    /**
     * Returns the list held in RunningHolder when present. Otherwise it parses the stored prefs
     * JSON, using Constants.DEFAULT_ADC_LIST when the key is missing. The parsed result is not
     * stored back, so every call while the holder is empty parses again.
     */
    fun getAdcList(): AdcListRunning {
        val cachedList = RunningHolder.adcList
        if(cachedList !=null){
            return cachedList
        }else{
            val gson = JsonMapper()
            val prefs = PrefsStore.getPrefs()
            val fallback = Constants.DEFAULT_ADC_LIST
            val json = prefs.getString(StringCodec.decode("", ""), fallback)
            val list: AdcListRunning = gson.fromJson(json ?: fallback, AdcListRunning::class.java)

            return list
        }
    }

    /**
     * Uses the bean held in RunningHolder, or else parses it from remote config; a parse failure
     * falls back to a default RunningAdSpaceLiBean. The slot's own field is then passed to
     * bean.isAllow. The parsed bean is not stored back either.
     */
    fun isAllowedByLimit(space: AdSpaceRunning) : Boolean{
        val bean = RunningHolder.adSpaceBean ?: try {
            val raw = Firebase.remoteConfig.getString(StringCodec.decode("", ""))
            val gson = JsonMapper()
            val parsed: RunningAdSpaceLiBean = gson.fromJson(raw, RunningAdSpaceLiBean::class.java)
            parsed
        }catch (t: Throwable){
            RunningAdSpaceLiBean()
        }
        val allow = bean.isAllow(
            when(space){
                AdSpaceRunning.OPEN -> bean.rcr_tabl
                AdSpaceRunning.HOME -> bean.rcr_buil
                AdSpaceRunning.RESULT -> bean.rcr_dator
                AdSpaceRunning.CONNECT -> bean.rcr_tense
                AdSpaceRunning.BACK -> bean.rcr_few
            })
        return allow
    }

    /**
     * Returns true only when a full-screen ad was shown. Native ads return false here and are
     * taken through takeNativeAd instead.
     */
    fun showAd(
        space: AdSpaceRunning,
        activity: AppCompatActivity,
        onFinished: () -> Unit = {},
    ): Boolean {
        // When the activity is not resumed, the cached ad is kept for a later call.
        if (activity.lifecycle.currentState != Lifecycle.State.RESUMED)
            return false

        // With nothing cached there is nothing to show.
        val value = space.wrap.ad ?: return false

        return when (value) {
            is FullScreenOpenAd -> {
                value.show(activity)
                value.setDismissCallback(DismissCallback(onFinished))
                AdLogger.info(StringCodec.decode("", "") + space.name)
                // Clearing the cache after show() means each loaded ad is shown at most once, and
                // loadAd may fetch a replacement.
                space.wrap.ad = null
                true
            }

            is FullScreenInterstitial -> {
                // Only interstitials check the plan again at show time. On refusal the ad stays
                // cached.
                if (!canLoad(space)) {
                    AdLogger.log(StringCodec.decode("", "") + space.name)
                    return false
                }
                value.show(activity)
                value.setDismissCallback(DismissCallback(onFinished))
                AdLogger.info(StringCodec.decode("", "") + space.name)
                space.wrap.ad = null
                true
            }

            else -> false
        }
    }

    /**
     * Hands the cached native ad to the caller and clears the slot. Any other cached type is left
     * in place, and null is returned.
     */
    fun takeNativeAd(space: AdSpaceRunning): NativeAdHolder? {
        val value = space.wrap.ad

        return if (value is NativeAdHolder) {
            space.wrap.ad = null
            AdLogger.info(StringCodec.decode("", "") + space.name)
            value
        } else null
    }

    /**
     * Returns the first decoded value only when the adapter name contains the decoded marker. Null
     * or any other name gives the second value.
     */
    fun adTypeFor(source: String?): String {
        return if (source != null && source.contains(StringCodec.decode("", ""))) {
            StringCodec.decode("", "")
        } else {
            StringCodec.decode("", "")
        }
    }

    /**
     * BACK, CONNECT and HOME are the slots that canLoad gates by plan; OPEN and RESULT are never
     * special.
     */
    fun AdSpaceRunning.isSpecial(): Boolean =

        this == AdSpaceRunning.BACK ||
                this == AdSpaceRunning.CONNECT ||
                this == AdSpaceRunning.HOME

    /**
     * Picks a loader by the entry's format string. onDone reports failure back to tryLoadNext, and
     * onSuccess delivers the loaded object. An unrecognised format fails at once.
     */
    private fun loadByFormat(
        format: String,
        adId: String,
        onDone: () -> Unit,
        onSuccess: (Any) -> Unit,
    ) {
        val holder = appHolder

        when (format) {

            StringCodec.decode("", "") -> {
                val requestBuilder = AdRequestBuilder()
                requestBuilder.testDeviceIds.add("")
                val request = BuiltAdRequest(requestBuilder)
                val context = holder.appRunning
                val callback = ResultListener(onDone, onSuccess)
                // These checks throw rather than calling onDone, so a null context or id ends the
                // waterfall with an exception instead of moving on.
                Preconditions.checkNotNull(context, "Context cannot be null.")
                Preconditions.checkNotNull(adId, "adUnitId cannot be null.")
                val adapterCreator = AdapterCreator()
                val requestMapper = AdRequestMapper.INSTANCE
                try {
                    val adSize = AppOpenAdSize.create()
                    val clientFactory = ClientBroker.INSTANCE.clientFactory
                    val manager = AppOpenAdManagerCreator(clientFactory, context, adSize, adId, adapterCreator, 1)
                        .create(context, false) as AppOpenAdManager?
                    val loadSettings = AppOpenAdOptions(1)
                    // If the manager cannot be created, the entry counts as failed and the next
                    // one is tried.
                    if (manager != null) {
                        manager.setOptions(loadSettings)
                        manager.setLoadListener(AppOpenLoadListener(callback, adId))
                        manager.loadAd(requestMapper.map(context, request))
                    } else onDone()
                } catch (e: RemoteException) {
                    AdsLog.logRemoteFailure("#007 Could not call remote method.", e)
                    onDone()
                }
            }

            StringCodec.decode("", "") -> {
                val context = holder.appRunning
                Preconditions.checkNotNull(context, "context cannot be null")
                val clientFactory = ClientBroker.INSTANCE.clientFactory
                val adapterCreator = AdapterCreator()
                val builder = NativeAdLoaderBuilderCreator(clientFactory, context, adId, adapterCreator).create(context, false) as NativeAdLoaderBuilder
                val nativeHandler = NativeAdLoadedHandler(onSuccess)
                // Each builder step logs its RemoteException and goes on, so loading proceeds with
                // whatever configuration succeeded. Results arrive through NativeAdLoadedHandler
                // on success and through LoadCallback on failure.
                try {
                    builder.forNativeAd(NativeAdLoadedListener(nativeHandler))
                } catch (e: RemoteException) {
                    AdsLog.warn("Failed to add google native ad listener", e)
                }
                val listener = LoadCallback(onDone)
                try {
                    builder.withAdListener(AdListenerAdapter(listener))
                } catch (e: RemoteException) {
                    AdsLog.warn("Failed to set AdListener.", e)
                }
                try {
                    builder.withNativeAdOptions(NativeAdOptions(4, false, -1, false, 2, null, false, 0))
                } catch (e: RemoteException) {
                    AdsLog.warn("Failed to specify native ad options", e)
                }
                // If build() fails, a loader backed by EmptyAdLoader is put in its place, so the
                // loadAd call below still has a target.
                val loader = try {
                    SdkAdLoader(context, builder.build(), AdRequestMapper.INSTANCE)
                } catch (e: RemoteException) {
                    AdsLog.error("Failed to build AdLoader.", e)
                    SdkAdLoader(context, AdLoaderService(EmptyAdLoader()), AdRequestMapper.INSTANCE)
                }
                val requestBuilder = AdRequestBuilder()
                requestBuilder.testDeviceIds.add("")
                val request = BuiltAdRequest(requestBuilder)
                try {
                    // Only a RemoteException here calls onDone directly; other outcomes come back
                    // through the listeners registered above.
                    loader.loaderService.loadAd(loader.requestMapper.map(loader.context, request))
                } catch (e: RemoteException) {
                    AdsLog.error("Failed to load ad.", e)
                    onDone()
                }
            }

            StringCodec.decode("", "") -> {
                val requestBuilder = SdkAdRequest.Builder()
                val request = SdkAdRequest(requestBuilder)
                // ResultCallback routes both outcomes: a loaded interstitial goes to onSuccess and
                // a failure goes to onDone.
                FullScreenInterstitial.load(
                    holder.appRunning, adId, request,
                    ResultCallback(onDone, onSuccess)
                )
            }

            else -> {
                // An unrecognised format is treated as a failure, so the next entry is tried.
                onDone()
            }
        }
    }
}
