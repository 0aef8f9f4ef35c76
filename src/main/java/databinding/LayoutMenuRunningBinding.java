package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.running.secure.wifi.open.tool.R;

/** Binding of R.layout.layout_menu_running (the drawer menu included in activity_main). */
public class LayoutMenuRunningBinding extends ViewDataBinding {
    public final View menuContact;
    public final View menuPrivacy;
    public final View menuShare;
    public final View menuUpdate;

    public LayoutMenuRunningBinding(View root) {
        super(root);
        menuContact = root.findViewById(R.id.menu_contact);
        menuPrivacy = root.findViewById(R.id.menu_privacy);
        menuShare = root.findViewById(R.id.menu_share);
        menuUpdate = root.findViewById(R.id.menu_update);
    }
}
