package app.running.data

import com.privetor.running.beanrunning.PlanRunningBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
