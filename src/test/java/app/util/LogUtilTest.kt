package app.util

import android.os.Bundle
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.dialog.DialogSession
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.value.Keyframe
import com.facebook.FacebookException
import com.google.android.gms.internal.ads.HelperItem
import com.google.android.gms.internal.ads.HelperResult
import com.google.android.gms.internal.ads.HelperInput
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogUtilTest {
    private val context = RuntimeEnvironment.getApplication()

    class Helper : BaseViewHelper<Any> {
        constructor(list: List<*>) : super(list)
        constructor(view: View) : super(view)
        override fun onFailure(session: DialogSession?, e: FacebookException?) {}
        override fun onSuccess(session: DialogSession?, bundle: Bundle?) {}
        override fun onStart(session: DialogSession?) {}
        override fun matches(item: HelperItem?) = true
        override fun accepts(item: HelperItem?, value: Long) = true
        override fun buildResult(input: HelperInput?): HelperResult? = null
        override fun apply(result: HelperResult?) {}
        override fun toValue(result: HelperResult?): Any? = null
        override fun createAnimation(): BaseKeyframeAnimation<*, *>? = null
    }

    @Test
    fun tagMessageAndPackageInfo() {
        assertEquals("Main", LogUtil.tag("Main"))
        LogUtil.logDebug("Main", "%d servers", 3)
        assertEquals("3 servers", ShadowLog.getLogsForTag("Main").single().msg)
        assertEquals(context.packageName, LogUtil.getPackageInfo(context).packageName)
    }

    @Test
    fun baseViewHelperListValueAndViewTree() {
        assertTrue(Helper(emptyList<Any>()).isStatic)
        val one = Helper(listOf(Keyframe(1f)))
        assertTrue(one.isStatic)
        assertEquals("values=[${one.keyframes[0]}]", one.toString())
        assertFalse(Helper(listOf(Keyframe(1f), Keyframe(2f))).isStatic)
        val view = View(context)
        assertSame(view.viewTreeObserver, Helper(view).viewTreeObserver)
    }
}
