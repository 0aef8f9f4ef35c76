// Stand-in for the VPN core's core object: the app's context and system services, and start/stop of the VPN service,
// which here is the in-process connection.ServiceStatus (no tunnel).
package core

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.UserManager
import com.github.shadowsocks.bg.BaseService.State
import connection.ServiceStatus

object ServiceBroadcaster {
    lateinit var app: Application
    lateinit var activityIntentFactory: (Context) -> PendingIntent
    val service = ServiceStatus()

    /** The device-protected storage (readable before the user unlocks). */
    val deviceStorage: Context
        get() = if (Build.VERSION.SDK_INT >= 24) app.createDeviceProtectedStorageContext() else app
    val userManager: UserManager get() = app.getSystemService(UserManager::class.java)
    val packageInfo: PackageInfo get() = app.packageManager.getPackageInfo(app.packageName, 0)
    val notificationManager: NotificationManager get() = app.getSystemService(NotificationManager::class.java)

    /** Starts the service if it is not running: it reports Connected (the app shows Connecting itself). */
    fun startService() = service.change(listOf(State.Idle, State.Stopped), State.Connected)

    /** Stops the service if it is running: it reports Stopped (the app shows Stopping itself). */
    fun stopService() = service.change(listOf(State.Connected), State.Stopped)
}
