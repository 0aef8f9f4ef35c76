// Stand-in for firebase-config-ktx's Firebase.remoteConfig (not served).
package com.google.firebase.remoteconfig.ktx

import app.remote.RemoteConfig
import com.google.firebase.ktx.Firebase

val Firebase.remoteConfig: RemoteConfig
    get() = RemoteConfig.getInstance()
