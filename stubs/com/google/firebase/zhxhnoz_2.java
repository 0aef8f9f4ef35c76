// Stand-in for FirebaseApp.initializeApp under the shrunk name the app calls (the Firebase app setup of
// firebase-common needs google-services values this project does not have): keeps the app context.
package com.google.firebase;

import android.content.Context;

public final class zhxhnoz_2 {
    /** The initialized app's context; null before rxrzorhr. */
    public static volatile Context app;

    private zhxhnoz_2() {}

    public static void rxrzorhr(Context context) {
        app = context.getApplicationContext();
    }
}
