package arealimit

import android.content.DialogInterface
import android.os.Looper
import android.os.Process
import android.view.View
import app.running.data.PlanRunningManager
import app.running.data.PrefsStore
import backend.BackendServer
import com.privetor.running.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowProcess
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class AreaLimitInitCoroutineTest {
    companion object {
        lateinit var url: String

        // the backend's IP lookup answers "cn"; the app's list names it in upper case
        @BeforeClass @JvmStatic
        fun limitedCountry() {
            url = BackendServer(Files.createTempFile("s", ".json"), 0, "cn").start().url
            System.setProperty("tba.url", url)
        }
    }

    @After
    fun reset() {
        AreaLimitConfig.inLimitArea = false
        PrefsStore.getPrefs().edit().clear().commit()
    }

    // the app's start check (AreaLimitInitCoroutine) has looked the country up
    private fun startChecked() {
        val deadline = System.currentTimeMillis() + 10_000
        while (!PrefsStore.getPrefs().getBoolean("", false) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(AreaLimitConfig.inLimitArea)
    }

    @Test
    fun ipCountryInListLimitsAndErrorDialogExits() {
        startChecked()
        // the saved flag shares the one prefs slot that the main screen reads as a String: drop it to open the screen
        PrefsStore.getPrefs().edit().clear().commit()
        PlanRunningManager.checked = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.connectSwitch.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // its hidden button text leaves the exit button unlabelled, so not shown
        val exit = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(View.GONE, exit.visibility)
        exit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun countryOutOfListOrFailedLookupStaysFree() {
        startChecked()
        reset()
        try {
            System.setProperty("tba.url", BackendServer(Files.createTempFile("s", ".json"), 0, "DE").start().url)
            runBlocking { AreaLimitInitCoroutine() }
            assertFalse(AreaLimitConfig.inLimitArea)
            System.setProperty("tba.url", "http://127.0.0.1:1")
            runBlocking { AreaLimitInitCoroutine() }
            assertFalse(AreaLimitConfig.inLimitArea)
            assertFalse(PrefsStore.getPrefs().contains(""))
        } finally {
            System.setProperty("tba.url", url)
        }
    }
}
