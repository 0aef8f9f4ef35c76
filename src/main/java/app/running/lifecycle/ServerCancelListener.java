/*
 * When a dialog on the server screen is cancelled, restores the list adapter's selection from the
 * value saved in PrefsStore and redraws the list, the same steps ConfirmClickListener takes for
 * that screen but without calling dismiss.
 */
package app.running.lifecycle;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.privetor.running.ServerActivityRunning;

import app.running.data.PrefsStore;
import app.running.data.RunningListAdapter;

public final class ServerCancelListener implements DialogInterface.OnCancelListener {
    public final ServerActivityRunning activity;

    public ServerCancelListener(ServerActivityRunning activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(android.content.DialogInterface dialog) {
        ServerActivityRunning activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, Messages.get("", ""));
        RunningListAdapter adapter = activity.getAdapter();
        adapter.setSelectedId(PrefsStore.getSavedValue());
        activity.getAdapter().notifyDataSetChanged();
    }
}
