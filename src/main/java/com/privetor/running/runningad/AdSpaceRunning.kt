package com.privetor.running.runningad

import app.ads.TimedCache

/** The app's ad spaces; each keeps its loaded ad for one hour and whether a load is running. */
enum class AdSpaceRunning {
    OPEN, HOME, RESULT, CONNECT, BACK;

    val wrap = TimedCache()

    @Volatile
    var isLoading = false
}
