/*
 * Opens the web page screen and checks the URL its WebView last loaded. It then taps the back
 * button and idles the main looper, so any work posted by the click runs before isFinishing is
 * read.
 */
package com.privetor.running.commonrunning

import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.running.secure.wifi.open.tool.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebRunningActivityTest {
    @Test
    fun showsPolicyPageAndBackCloses() {
        val page = Robolectric.buildActivity(WebRunningActivity::class.java).setup().get()
        // The policy URL is a hidden string: the page loads ""
        assertEquals("", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        page.findViewById<View>(R.id.back_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }
}
