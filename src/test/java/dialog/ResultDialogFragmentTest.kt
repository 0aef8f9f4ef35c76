/*
 * Checks that ResultDialogFragment reports a dialog's outcome to its host as a fragment result,
 * under the request key taken from its arguments. Ask, a minimal subclass, adds two buttons. The
 * test listens on the host's fragment manager and records the RESULT_WHICH int of each result, so
 * both the value and the number of results sent can be checked.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.privetor.running.commonrunning.WebRunningActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ResultDialogFragmentTest {
    class Ask : ResultDialogFragment<Bundle, Bundle>() {
        /**
         * Both buttons get the listener passed in, which is what sends the result.
         */
        override fun configureBuilder(builder: AlertDialog.Builder, listener: DialogInterface.OnClickListener) {
            builder.setPositiveButton("yes", listener).setNegativeButton("no", listener)
        }
    }

    @Test
    fun clickedButtonComesBackAsFragmentResult() {
        // The activity only serves as host and lifecycle owner for the fragment manager.
        val host = Robolectric.buildActivity(WebRunningActivity::class.java).setup().get()
        val got = ArrayList<Int>()
        // The host is passed as the lifecycle owner, so results are delivered while it is started.
        host.supportFragmentManager.setFragmentResultListener("ask", host) { _, r -> got.add(r.getInt(ResultDialogFragment.RESULT_WHICH)) }
        Ask().apply { arguments = bundleOf(ResultDialogFragment.REQUEST_KEY to "ask") }.show(host.supportFragmentManager, null)
        // Idling lets the fragment transaction run, so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the click alone: the dismissal it causes sends nothing more
        assertEquals(listOf(DialogInterface.BUTTON_NEGATIVE), got)
        // dismissed with no click (back): 0
        Ask().apply { arguments = bundleOf(ResultDialogFragment.REQUEST_KEY to "ask") }.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        // cancel behaves like back, closing the dialog with no button clicked.
        ShadowDialog.getLatestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(DialogInterface.BUTTON_NEGATIVE, 0), got)
    }
}
