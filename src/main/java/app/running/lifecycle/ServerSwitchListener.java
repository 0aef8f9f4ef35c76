/*
 * On a dialog click, closes the dialog, passes the chosen server entry to MainActivity's static
 * resultCallback and finishes the server screen. The entry and the activity are checked non-null
 * first, so a null one throws before the dialog is dismissed.
 */
package app.running.lifecycle;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.privetor.running.ServerActivityRunning;
import com.privetor.running.main.MainActivity;

public final class ServerSwitchListener implements DialogInterface.OnClickListener {
    public final ServerEntry server;
    public final ServerActivityRunning activity;

    public ServerSwitchListener(ServerEntry server, ServerActivityRunning activity) {
        this.server = server;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        ServerEntry server = this.server;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(server, Messages.get("", ""));
        Intrinsics.checkNotNullParameter(activity, Messages.get("", ""));
        dialog.dismiss();
        MainActivity.resultCallback.invoke(server);
        activity.finish();
    }
}
