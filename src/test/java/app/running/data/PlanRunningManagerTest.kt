package app.running.data

import android.os.Looper
import app.remote.RemoteConfig
import com.privetor.running.AppRunning
import com.privetor.running.beanrunning.PlanRunningBean
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class PlanRunningManagerTest {
    @After
    fun reset() {
        PlanRunningManager.cachedBean = null
        PlanRunningManager.cachedResult = ""
        PrefsStore.getPrefs().edit().clear().commit()
    }

    @Test
    fun drawMarkersAndOptOut() {
        // the draw takes 0 and 100 percent and a missing or broken rcr_tb; its answers are hidden strings ("")
        for (percent in listOf("0", "100", "", "x")) {
            PlanRunningManager.cachedBean = PlanRunningBean(rcr_tb = percent, rcr_pb = "p")
            assertEquals("", PlanRunningManager.getResult())
        }
        // the referrer markers are hidden (""), so any saved text, none too, is restricted and blocked
        assertTrue(PlanRunningManager.isRestricted() && PlanRunningManager.isBlocked())
        PrefsStore.saveString("utm_source=organic")
        assertTrue(PlanRunningManager.isRestricted() && PlanRunningManager.isBlocked())

        PrefsStore.getPrefs().edit().clear().commit()
        PlanRunningManager.cachedBean = PlanRunningBean(rcr_ca = "on")
        assertTrue(PlanRunningManager.isNotOptedOut())
        // rcr_ca equal to the hidden "off" value: the saved flag decides, opted out while none is saved
        PlanRunningManager.cachedBean = PlanRunningBean()
        assertFalse(PlanRunningManager.isNotOptedOut())
        PrefsStore.saveFlag(false)
        assertTrue(PlanRunningManager.isNotOptedOut())
        PrefsStore.saveFlag(true)
        assertFalse(PlanRunningManager.isNotOptedOut())
    }

    @Test
    fun servedConfigLiftsRestriction() {
        // the served plan value (every remote-config key is "") is also the config whose "" entry 2 lifts the restriction
        shadowOf(Looper.getMainLooper()).idle()
        val value = JSONObject.quote("""{"": 2, "rcr_ca": "on"}""")
        val file = Files.writeString(Files.createTempFile("rc", ".json"), """{"entries":{"":$value}}""")
        System.setProperty(RemoteConfig.FILE_PROPERTY, file.toString())
        try {
            (RuntimeEnvironment.getApplication() as AppRunning).onCreate()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(PlanRunningManager.isRestricted() || PlanRunningManager.isBlocked())
        } finally {
            System.clearProperty(RemoteConfig.FILE_PROPERTY)
        }
    }
}
