// Stand-in for FirebaseApp.initializeApp (firebase-common's FirebaseApp is served, but its setup needs
// google-services values this project does not have): keeps the app context.
package com.google.firebase;

import android.content.Context;

public final class DefaultFirebaseApp {
    /** The initialized app's context; null before initializeApp. */
    public static volatile Context app;

    private DefaultFirebaseApp() {}

    public static void initializeApp(Context context) {
        app = context.getApplicationContext();
    }
}
