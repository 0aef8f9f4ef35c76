package app.ads

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.running.data.PlanRunningManager
import app.running.data.PrefsStore
import app.running.data.RemoteFlags
import backend.BackendServer
import com.google.android.gms.ads.AdActivity
import com.privetor.running.ResultRunningActivity
import com.privetor.running.beanrunning.ADCRunning
import com.privetor.running.beanrunning.AdcListRunning
import com.privetor.running.beanrunning.PlanRunningBean
import com.privetor.running.beanrunning.RunningAdSpaceLiBean
import com.privetor.running.beanrunning.SerBeanRunning
import com.github.shadowsocks.bg.BaseService
import com.privetor.running.main.MainActivity
import com.privetor.running.runningad.AdSpaceRunning
import com.privetor.running.splash.SplashRunningActivity
import com.running.secure.wifi.open.tool.R
import loader.LoadedResult
import nativead.NativeAdHolder
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import runningdata.RunningHolder
import java.nio.file.Paths
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdManagerRunningTest {
    private lateinit var backend: BackendServer
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun unit(pro: Int, id: String) = ADCRunning("", pro, "", id)

    private fun idleUntil(seconds: Int = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    @Before
    fun setUp() {
        backend = BackendServer(Paths.get("none"), 0, "XX").start()
        System.setProperty("tba.url", backend.url)
        idleUntil { RemoteFlags.loaded }
        PlanRunningManager.cachedBean = PlanRunningBean(rcr_ca = "on")
    }

    @After
    fun tearDown() {
        backend.stop()
        AdSpaceRunning.values().forEach { it.wrap.ad = null; it.isLoading = false }
        RunningHolder.adcList = null
        RunningHolder.adSpaceBean = null
        PlanRunningManager.cachedBean = null
        MainActivity.state = BaseService.State.Stopped
        MainActivity.serBean = null
        RemoteFlags.loaded = false
        PrefsStore.getPrefs().edit().clear().commit()
    }

    @Test
    fun splashShowsOpenAdReportsItsPaidEventAndOpensMainWhenClosed() {
        RunningHolder.adcList = AdcListRunning(rcr_sp = arrayListOf(unit(1, "open-1")))
        val splash = Robolectric.buildActivity(SplashRunningActivity::class.java).setup().get()
        var next: Intent? = null
        idleUntil { next = app.nextStartedActivity; next != null }
        assertEquals(AdActivity::class.java.name, next!!.component!!.className)
        val ad = Robolectric.buildActivity(AdActivity::class.java, next).setup().get()
        // disconnected: the IP is the backend's lookup, the city a hidden (empty) text
        idleUntil { backend.events.isNotEmpty() }
        assertTrue(backend.events[0].contains("\"value_micros\":0,\"currency\":\"USD\",\"precision\":0,\"ad_id\":\"open-1\",\"place\":\"OPEN\",\"network\":\"\",\"format\":\"0\",\"load_country\":\"\",\"load_ip\":\"\",\"show_country\":\"\",\"show_ip\":\"127.0.0.1\""))
        assertFalse(splash.isFinishing)
        ad.finish()
        idleUntil { next = app.nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun loadAdTakesUnitsByPriorityFallsThroughFailuresAndCachesOneHour() {
        // rcr_t other than the hidden (empty) open-ad format is skipped; an empty ad unit id fails to load
        RunningHolder.adcList = AdcListRunning(
            rcr_sp = arrayListOf(unit(1, "low"), unit(3, ""), ADCRunning("x", 4, "", "other"), unit(2, "mid")),
            rcr_r_n = arrayListOf(unit(1, "")))
        var finished = 0
        AdManagerRunning.loadAd(AdSpaceRunning.OPEN) { finished++ }
        AdManagerRunning.loadAd(AdSpaceRunning.RESULT) { finished++ }
        assertTrue(AdSpaceRunning.OPEN.isLoading && AdSpaceRunning.RESULT.isLoading)
        idleUntil { !AdSpaceRunning.OPEN.isLoading && !AdSpaceRunning.RESULT.isLoading }
        val mid = AdSpaceRunning.OPEN.wrap.ad as LoadedResult
        assertEquals("mid", mid.adUnitId)
        assertNull(AdSpaceRunning.RESULT.wrap.ad)
        assertEquals(2, finished) // once each: after the loaded ad, after the last failure
        // a loaded ad is kept for one hour: no new load until then
        AdManagerRunning.loadAd(AdSpaceRunning.OPEN)
        assertFalse(AdSpaceRunning.OPEN.isLoading)
        AdSpaceRunning.OPEN.wrap.timestamp -= 3_600_001
        AdManagerRunning.loadAd(AdSpaceRunning.OPEN)
        idleUntil { AdSpaceRunning.OPEN.wrap.ad != null }
        assertNotSame(mid, AdSpaceRunning.OPEN.wrap.ad)
    }

    @Test
    fun limitsAndPlanGates() {
        val spaces = AdSpaceRunning.values().toList()
        val openAndResult = listOf(true, false, true, false, false)
        // no limits in the remote config: the bean's defaults
        assertEquals(openAndResult, spaces.map(AdManagerRunning::isAllowedByLimit))
        RunningHolder.adSpaceBean = RunningAdSpaceLiBean(0, 1, 2, 1, 1)
        assertEquals(listOf(false, true, false, true, true), spaces.map(AdManagerRunning::isAllowedByLimit))
        RunningHolder.adcList = AdcListRunning(rcr_sp = arrayListOf(unit(1, "a")))
        AdManagerRunning.loadAd(AdSpaceRunning.OPEN)
        assertFalse(AdSpaceRunning.OPEN.isLoading)
        // plan: rcr_ba "" lets every space load; another rcr_ba, or an opted-out user, only OPEN and RESULT
        assertEquals(List(5) { true }, spaces.map(AdManagerRunning::canLoad))
        PlanRunningManager.cachedBean = PlanRunningBean(rcr_ba = "x", rcr_ca = "on")
        assertEquals(openAndResult, spaces.map(AdManagerRunning::canLoad))
        // rcr_ca "": the saved flag (the shared "" slot, default true) opts out
        PlanRunningManager.cachedBean = PlanRunningBean()
        PrefsStore.getPrefs().edit().clear().commit()
        assertEquals(openAndResult, spaces.map(AdManagerRunning::canLoad))
        PrefsStore.saveBoolean(false)
        assertEquals(List(5) { true }, spaces.map(AdManagerRunning::canLoad))
    }

    @Test
    fun resultPageNativeAdShowOnlyWhenResumedAndPaidEventWithServerIpAndCity() {
        MainActivity.state = BaseService.State.Connected
        MainActivity.serBean = SerBeanRunning(rcrip = "10.0.0.7", rcrci = "Osaka")
        RunningHolder.adSpaceBean = RunningAdSpaceLiBean(rcr_few = 1)
        RunningHolder.adcList = AdcListRunning(rcr_ser_i = arrayListOf(unit(1, "back-1")))
        // what the native branch would load: the hidden format strings send every unit to the open-ad branch
        AdSpaceRunning.RESULT.wrap.ad = NativeAdHolder("native-1")
        val page = Robolectric.buildActivity(ResultRunningActivity::class.java).create().start()
        idleUntil { AdSpaceRunning.BACK.wrap.ad != null }
        assertFalse(AdManagerRunning.showAd(AdSpaceRunning.BACK, page.get()))
        page.resume()
        val frame = page.get().binding.adContainer
        idleUntil { frame.childCount > 0 }
        assertEquals("native-1", frame.findViewById<TextView>(R.id.tvAppName).text)
        page.get().onBackPressed()
        Robolectric.buildActivity(AdActivity::class.java, app.nextStartedActivity).setup()
        idleUntil { backend.events.isNotEmpty() }
        assertTrue(backend.events[0].contains("\"place\":\"BACK\",\"network\":\"\",\"format\":\"0\",\"load_country\":\"Osaka\",\"load_ip\":\"10.0.0.7\",\"show_country\":\"Osaka\",\"show_ip\":\"10.0.0.7\""))
    }
}
