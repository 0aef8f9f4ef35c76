package app.running.lambdas

import android.content.Intent
import android.os.Looper
import androidx.core.view.GravityCompat
import com.privetor.running.commonrunning.WebRunningActivity
import com.privetor.running.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActionClickListenerMenuTest {
    @Test
    fun drawerOpensAndMenuActionsRun() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        val drawer = main.binding.drawerLayout
        main.binding.navView.performClick()
        // Nothing draws under Robolectric: settle the drawer's slide as a frame would
        looper.idleFor(Duration.ofMillis(1000))
        drawer.computeScroll()
        looper.idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        val menu = main.binding.layTopRecent
        // contact: no app answers the (hidden) mail query, so a toast shows instead
        menu.menuContact.performClick()
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(shadowOf(main).nextStartedActivity)

        menu.menuPrivacy.performClick()
        assertEquals(WebRunningActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        menu.menuShare.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(main.packageName, share.getStringExtra(""))

        // update: the store intent (action and link hidden) is started without a check
        menu.menuUpdate.performClick()
        assertEquals(main.packageName, shadowOf(main).nextStartedActivity.data.toString())
    }
}
