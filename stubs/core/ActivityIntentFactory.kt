// Stand-in for the VPN core's configure-intent factory: the intent that brings the given activity back to the front.
package core

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

class ActivityIntentFactory(private val configureClass: KClass<*>) : (Context) -> PendingIntent {
    override fun invoke(context: Context): PendingIntent = PendingIntent.getActivity(context, 0,
        Intent(context, configureClass.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), PendingIntent.FLAG_IMMUTABLE)
}
