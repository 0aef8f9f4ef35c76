package com.privetor.running.commonrunning

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.running.lifecycle.Messages
import app.running.lifecycle.NavClickListener
import com.running.secure.wifi.open.tool.R

/** The privacy policy page: the policy's web page with a back control. */
class WebRunningActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_running)
        findViewById<View>(R.id.back_button).setOnClickListener(NavClickListener(this))
        findViewById<WebView>(R.id.web_view).loadUrl(Messages.decode("", ""))
    }
}
