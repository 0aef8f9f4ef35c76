/*
 * Drives the server list screen end to end under Robolectric. The main screen's connect button
 * fetches the list from a local BackendServer and opens the list screen. That screen is then
 * checked for its row marks and texts, and for how a row tap behaves while stopped versus while
 * connected. Class setup sends requests to a closed port and writes a temporary remote config
 * before any test runs. After each test, the static service state, the server caches and the prefs
 * are reset, because all of them outlive a single activity.
 */
package com.privetor.running

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import app.running.data.PlanRunningManager
import app.running.data.PrefsStore
import app.running.data.ServerViewHolder
import app.running.lifecycle.RunningDataCache
import backend.BackendServer
import com.github.shadowsocks.bg.BaseService
import com.privetor.running.main.MainActivity
import com.privetor.running.runtba.TBAManager
import com.running.secure.wifi.open.tool.R
import databinding.LayoutItemRunningBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ServerActivityRunningTest {
    companion object {
        @BeforeClass @JvmStatic
        fun noBackendAtStart() {
            // Port 1 on loopback refuses connections, so any request sent before a test sets its
            // own backend fails at once instead of going out.
            System.setProperty("tba.url", "http://127.0.0.1:1")
            // a plan with rcr_ca set: else the opt-out check reads the prefs slot the server list took as a Boolean
            val config = Files.createTempFile("rc", ".json")
            Files.writeString(config, """{"entries":{"":"{\"rcr_ca\":\"on\"}"}}""")
            System.setProperty("remoteconfig.file", config.toString())
        }
    }

    /**
     * A getter, so every use wraps the main looper anew; posted work runs only where the test
     * calls idle on it.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun reset() {
        // MainActivity.state is static, so a test that sets Connected would otherwise leak that
        // state into the next test.
        MainActivity.state = BaseService.State.Stopped
        RunningDataCache.rcrServers.clear()
        RunningDataCache.fastServices.clear()
        PrefsStore.getPrefs().edit().clear().commit()
    }

    private fun rows(page: ServerActivityRunning): List<LayoutItemRunningBinding> {
        val list = page.binding.recyclerView
        // RecyclerView creates no child rows until it is measured and laid out; a 1000 by 2000
        // layout leaves room for all three rows, so childCount covers the whole list.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as ServerViewHolder).binding }
    }

    /**
     * Each row's check icon is mapped to the resource id its drawable came from, so the selected
     * row is the one showing ic_checked_item.
     */
    private fun marks(page: ServerActivityRunning) = rows(page).map { shadowOf(it.checkIcon.drawable).createdFromResId }

    @Test
    fun serverButtonFetchesListThenPickConnectsOrAsks() {
        val file = Files.createTempFile("servers", ".json")
        Files.writeString(file, """{"rcrsers":[{"HeV":"10.0.0.1","UfAP":"Japan","rcrci":"Tokyo"},
            {"HeV":"10.0.0.2","UfAP":"France","rcrci":"Paris"}],"fastService":[]}""")
        // The backend serves this file; its url replaces the closed-port address so that the fetch
        // started by the button can succeed.
        val backend = BackendServer(file, 0, "").start()
        System.setProperty("tba.url", backend.url)
        // Marks the plan check as done, so opening the main screen does not run it.
        PlanRunningManager.checked = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.connectButton.performClick()
        looper.idle()
        assertNotNull(main.supportFragmentManager.findFragmentByTag(""))
        // Waits at most 200 × 50 ms = 10 s for the fetch on its own thread to lower
        // requestInFlight; once the flag is down, the remaining repeats do not sleep.
        repeat(200) { if (TBAManager.requestInFlight) Thread.sleep(50) }
        // Two seconds of looper time let the posted result of the fetch open the list screen,
        // which is read next as a started intent.
        looper.idleFor(Duration.ofSeconds(2))
        backend.stop()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(ServerActivityRunning::class.java.name, open.component!!.className)

        PrefsStore.saveString("10.0.0.2")
        var page = Robolectric.buildActivity(ServerActivityRunning::class.java, open).setup().get()
        assertEquals(listOf(R.drawable.ic_unchecked_item, R.drawable.ic_unchecked_item, R.drawable.ic_checked_item), marks(page))
        // The first row has an empty name; each server row shows country and city joined with no
        // space.
        assertEquals(listOf("", "JapanTokyo", "FranceParis"), rows(page).map { it.nameText.text.toString() })
        // While stopped, a tap sets the viewModel's savedHost and finishes the list at once, with
        // no dialog.
        rows(page)[1].itemRoot.performClick()
        assertEquals("10.0.0.1", main.viewModel.savedHost)
        assertTrue(page.isFinishing)

        looper.idle()
        // With the state Connected, the same tap must ask first, so a fresh list screen is built
        // from the same intent.
        MainActivity.state = BaseService.State.Connected
        page = Robolectric.buildActivity(ServerActivityRunning::class.java, open).setup().get()
        rows(page)[1].itemRoot.performClick()
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        // the hidden texts leave the switch and cancel buttons unlabelled, so not shown
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility)
        PrefsStore.saveString("10.0.0.1")
        dialog.cancel()
        looper.idle()
        assertEquals(R.drawable.ic_checked_item, marks(page)[1])
        assertFalse(page.isFinishing)
        rows(page)[2].itemRoot.performClick()
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        // performClick runs the listener even though the button is GONE, so confirming the switch
        // still sets the host and finishes the page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals("10.0.0.2", main.viewModel.savedHost)
        assertTrue(page.isFinishing)

        page = Robolectric.buildActivity(ServerActivityRunning::class.java, open).setup().get()
        // Back also closes the list screen.
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
