package com.privetor.running

import android.os.Looper
import app.running.data.PrefsStore
import app.running.data.RemoteFlags
import arealimit.AreaLimitConfig
import com.privetor.running.commonrunning.WebRunningActivity
import core.ServiceBroadcaster
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppRunningTest {
    private val app get() = RuntimeEnvironment.getApplication() as AppRunning

    @After
    fun reset() {
        Locale.setDefault(Locale.US)
        AreaLimitConfig.inLimitArea = false
        PrefsStore.getPrefs().edit().clear().commit()
    }

    @Test
    fun startJoinsCoreConfigAndLifecycle() {
        assertSame(app, AppRunning.instance)
        assertSame(app, ServiceBroadcaster.app)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RemoteFlags.loaded)
        assertFalse(AreaLimitConfig.inLimitArea)
        Robolectric.buildActivity(WebRunningActivity::class.java).setup()
        assertTrue(app.sdkStarted)
    }

    @Test
    fun localeInListLimitsAndSavesFlag() {
        Locale.setDefault(Locale.CHINA)
        app.onCreate()
        assertTrue(AreaLimitConfig.inLimitArea)
        assertTrue(PrefsStore.getPrefs().getBoolean("", false))
    }
}
