package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.running.secure.wifi.open.tool.R;

/** Binding of R.layout.activity_splash_running (the splash screen). */
public class ActivitySplashRunningBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public ActivitySplashRunningBinding(View root) {
        super(root);
        progressBar = root.findViewById(R.id.progress_bar);
    }
}
