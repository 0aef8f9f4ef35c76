package app.compat

import android.Manifest.permission.READ_CONTACTS
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionCheckerTest {
    @Test
    fun forwardsToContextAndChecksOwnPermission() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(PERMISSION_DENIED, PermissionChecker.checkPermission(app, READ_CONTACTS))
        shadowOf(app).grantPermissions(READ_CONTACTS)
        assertEquals(PERMISSION_GRANTED, PermissionChecker.checkPermission(app, READ_CONTACTS))
        assertEquals(app.dataDir, PermissionChecker.StorageCompat.getDataDir(app))
        assertTrue(PermissionChecker.StorageCompat.isDeviceProtected(PermissionChecker.StorageCompat.createDeviceProtectedContext(app)))
        assertEquals(Context.ACTIVITY_SERVICE, PermissionChecker.SystemServiceCompat.getSystemServiceName(app, ActivityManager::class.java))
        PermissionChecker.ActivityLauncher.startActivity(app, Intent("a.b").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
        assertEquals("a.b", shadowOf(app).nextStartedActivity.action)
    }
}
