/*
 * Routes a click to one of four actions, chosen by which constructor built the listener and
 * recorded in type. The result and server screens get a direct onBackPressed call, and the web
 * screen goes through its OnBackPressedDispatcher instead. A main layout binding makes the click
 * open its navigation drawer from the start edge. Casting target by type keeps each case tied to
 * the object its constructor stored.
 */
package app.running.lifecycle;

import android.view.Gravity;
import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.privetor.running.ResultRunningActivity;
import com.privetor.running.ServerActivityRunning;
import com.privetor.running.commonrunning.WebRunningActivity;

import databinding.ActivityMainBinding;

public final class NavClickListener implements View.OnClickListener {
    // 0: ResultRunningActivity, 1: ServerActivityRunning, 2: WebRunningActivity, 3: MainBinding
    public final int type;
    public final Object target;

    public NavClickListener(ResultRunningActivity activity) {
        this.type = 0;
        this.target = activity;
    }

    public NavClickListener(ServerActivityRunning activity) {
        this.type = 1;
        this.target = activity;
    }

    public NavClickListener(WebRunningActivity activity) {
        this.type = 2;
        this.target = activity;
    }

    public NavClickListener(ActivityMainBinding binding) {
        this.type = 3;
        this.target = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ResultRunningActivity activity = (ResultRunningActivity) target;
                Intrinsics.checkNotNullParameter(activity, Messages.get("", ""));
                activity.onBackPressed();
                break;
            }
            case 1: {
                ServerActivityRunning activity = (ServerActivityRunning) target;
                Intrinsics.checkNotNullParameter(activity, Messages.get("", ""));
                activity.onBackPressed();
                break;
            }
            case 2: {
                ComponentActivity activity = (WebRunningActivity) target;
                Intrinsics.checkNotNullParameter(activity, Messages.get("", ""));
                // The dispatcher runs any enabled OnBackPressedCallback first and falls back to
                // the activity's default back action only when none handles it.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                ActivityMainBinding binding = (ActivityMainBinding) target;
                Intrinsics.checkNotNullParameter(binding, Messages.get("", ""));
                // Gravity.START means the left edge in left-to-right layouts and the right edge in
                // right-to-left ones; true animates the opening.
                binding.drawerLayout.openDrawer(Gravity.START, true);
                break;
            }
        }
    }
}
