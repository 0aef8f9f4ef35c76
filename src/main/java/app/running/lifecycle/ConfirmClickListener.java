/*
 * Handles a dialog button click for one of two screens, chosen by which constructor built the
 * listener and recorded in type. For the server screen it closes the dialog, resets the list's
 * selection to the value saved in PrefsStore and redraws the list. For the main screen it closes
 * the dialog, ends the task and kills the app's own process.
 */
package app.running.lifecycle;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.privetor.running.ServerActivityRunning;
import com.privetor.running.main.MainActivity;

import app.running.data.PrefsStore;
import app.running.data.RunningListAdapter;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    // 0: target is a ServerActivityRunning, 1: target is a MainActivity
    public final int type;
    public final Object target;

    public ConfirmClickListener(ServerActivityRunning activity) {
        this.type = 0;
        this.target = activity;
    }

    public ConfirmClickListener(MainActivity activity) {
        this.type = 1;
        this.target = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                ServerActivityRunning activity = (ServerActivityRunning) target;
                Intrinsics.checkNotNullParameter(activity, Messages.get("", ""));
                dialog.dismiss();
                RunningListAdapter adapter = activity.getAdapter();
                // The selection is restored from PrefsStore, and notifyDataSetChanged below is
                // needed for the rows to redraw with it.
                adapter.setSelectedId(PrefsStore.getSavedValue());
                activity.getAdapter().notifyDataSetChanged();
                break;
            }
            default: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, Messages.get("", ""));
                dialog.dismiss();
                activity.finishAndRemoveTask();
                // finishAndRemoveTask is called first, so the task is already being removed when
                // the process is killed.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }
        }
    }
}
