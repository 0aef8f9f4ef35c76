package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.running.secure.wifi.open.tool.R;

/** Binding of R.layout.layout_item_running (one row of the server list). */
public class LayoutItemRunningBinding extends ViewDataBinding {
    public final View itemRoot;
    public final ImageView statusIcon;
    public final TextView nameText;
    public final ImageView checkIcon;

    public LayoutItemRunningBinding(View root) {
        super(root);
        itemRoot = root.findViewById(R.id.item_root);
        statusIcon = root.findViewById(R.id.status_icon);
        nameText = root.findViewById(R.id.name_text);
        checkIcon = root.findViewById(R.id.check_icon);
    }
}
