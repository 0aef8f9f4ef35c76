// Stand-in for the VPN core's log tree: logs to logcat.
package core

import timber.log.Timber

class AppLogTree : Timber.DebugTree()
