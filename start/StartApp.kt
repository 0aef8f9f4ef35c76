package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's part of the start command (build/start.sh): Robolectric stands in for the device. It launches the
 * manifest's launcher activity (the manifest's Application is created first) and opens each activity the app
 * starts, as the device would, until none has started for 15 s. It prints what each screen shows before the next.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            println("start: opening ${intent.component!!.className}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = null
            val deadline = System.currentTimeMillis() + 15_000
            while (intent == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
                intent = shadowOf(app).nextStartedActivity
            }
            println("start: the screen of ${activity.javaClass.simpleName} shows:")
            show(activity.window.decorView, "  ")
        }
    }

    private fun show(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val image = (view as? ImageView)?.drawable?.let { d ->
            shadowOf(d).createdFromResId.takeIf { it > 0 }?.let { " @drawable/" + view.resources.getResourceEntryName(it) } ?: " image"
        } ?: ""
        if (id != null || text.isNotEmpty()) println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text$image")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), if (id != null) "$indent  " else indent)
    }
}
