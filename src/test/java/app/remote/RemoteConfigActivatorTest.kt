package app.remote

import android.os.Looper
import app.running.data.PlanRunningManager
import app.running.data.PrefsStore
import app.running.data.RemoteFlags
import com.privetor.running.AppRunning
import com.privetor.running.beanrunning.PlanRunningBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import runningdata.RunningHolder
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class RemoteConfigActivatorTest {
    companion object {
        // every remote-config key is "", so this one value is the ad list, the plan and the ad-space limits at once
        const val PLAN = """{"rcr_pb":"p","rcr_tb":"100","rcr_ba":"","rcr_ca":"on"}"""
        val good = Files.writeString(Files.createTempFile("rc", ".json"),
            """{"entries":{"":${org.json.JSONObject.quote(PLAN)}}}""").toString()

        @BeforeClass @JvmStatic
        fun config() {
            System.setProperty("tba.url", "http://127.0.0.1:1")
            System.setProperty(RemoteConfig.FILE_PROPERTY, good)
        }
    }

    @After
    fun reset() {
        System.setProperty(RemoteConfig.FILE_PROPERTY, good)
        RemoteFlags.loaded = false
        PlanRunningManager.cachedBean = null
        RunningHolder.adcList = null
        RunningHolder.adSpaceBean = null
        PrefsStore.getPrefs().edit().clear().commit()
    }

    @Test
    fun startFetchStoresConfigAndReleasesSplash() {
        assertFalse(RemoteFlags.loaded)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RemoteFlags.loaded)
        assertEquals(PlanRunningBean("p", "100", "", "on"), PlanRunningManager.getBean())
        assertEquals(PLAN, PrefsStore.getPrefs().getString("", null))
        assertNotNull(RunningHolder.adcList)
        assertNotNull(RunningHolder.adSpaceBean)
    }

    @Test
    fun failedFetchStoresNothing() {
        shadowOf(Looper.getMainLooper()).idle()
        reset()
        System.setProperty(RemoteConfig.FILE_PROPERTY, Files.writeString(Files.createTempFile("rc", ".json"), "{").toString())
        (RuntimeEnvironment.getApplication() as AppRunning).onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RemoteFlags.loaded)
        assertNull(PlanRunningManager.cachedBean)
        assertNull(RunningHolder.adcList)
        assertFalse(PrefsStore.getPrefs().contains(""))
    }
}
