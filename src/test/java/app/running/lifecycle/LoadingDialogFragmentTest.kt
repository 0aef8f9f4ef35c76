package app.running.lifecycle

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import com.privetor.running.commonrunning.WebRunningActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoadingDialogFragmentTest {
    @Test
    fun transparentAndNotCancelable() {
        val host = Robolectric.buildActivity(WebRunningActivity::class.java).setup().get()
        LoadingDialogFragment().show(host.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(0f, dialog.window!!.attributes.dimAmount)
        assertEquals(0, (dialog.window!!.decorView.background as ColorDrawable).color)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }
}
