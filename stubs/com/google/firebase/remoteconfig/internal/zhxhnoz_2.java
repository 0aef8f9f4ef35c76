// Stand-in for Firebase Remote Config's fetch-handler constants under the shrunk name the app calls (not served).
package com.google.firebase.remoteconfig.internal;

public final class zhxhnoz_2 {
    /** Default minimum fetch interval, in seconds (12 hours). */
    public static final long xzrxzhn_3 = 43200L;

    private zhxhnoz_2() {}
}
