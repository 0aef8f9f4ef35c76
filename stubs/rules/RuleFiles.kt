// Stand-in for the VPN core's rule (ACL) files: each named rule set is a file in a storage's no-backup directory.
package rules

import android.content.Context
import core.ServiceBroadcaster
import java.io.File

object RuleFiles {
    fun getFile(name: String, context: Context = ServiceBroadcaster.deviceStorage) = File(context.noBackupFilesDir, "$name.acl")
}
