package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.running.secure.wifi.open.tool.R;

/** Binding of R.layout.activity_result_layout_running (the result page). */
public class ActivityResultLayoutRunningBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView titleText;
    public final TextView durationText;
    public final ImageView resultIcon;
    public final ImageView disconnectedIcon;
    public final TextView messageText;
    public final FrameLayout adContainer;

    public ActivityResultLayoutRunningBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        durationText = root.findViewById(R.id.duration_text);
        resultIcon = root.findViewById(R.id.result_icon);
        disconnectedIcon = root.findViewById(R.id.disconnected_icon);
        messageText = root.findViewById(R.id.message_text);
        adContainer = root.findViewById(R.id.ad_container);
    }
}
