package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.running.secure.wifi.open.tool.R;

/** Binding of R.layout.activity_main (the main screen with its drawer). */
public class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final View navView;
    public final View connectButton;
    public final View connectSwitch;
    public final LayoutMenuRunningBinding layTopRecent;
    public final View layNativeAdSetting;
    public final LottieAnimationView nativeView;
    public final FrameLayout nativeAdFrame;
    public final LottieAnimationView connectingAnim;
    public final ImageView statusImage;
    public final TextView statusText;
    public final TextView serverNameText;
    public final TextView headerServerNameText;
    public final AppCompatImageView serverFlagImage;
    public final ImageView headerServerFlagImage;
    public final TextView detailText;

    public ActivityMainBinding(View root) {
        super(root);
        drawerLayout = root.findViewById(R.id.drawer_layout);
        navView = root.findViewById(R.id.nav_view);
        connectButton = root.findViewById(R.id.connect_button);
        connectSwitch = root.findViewById(R.id.connect_switch);
        layTopRecent = new LayoutMenuRunningBinding(root.findViewById(R.id.lay_top_recent));
        layNativeAdSetting = root.findViewById(R.id.lay_native_ad_setting);
        nativeView = root.findViewById(R.id.native_view);
        nativeAdFrame = root.findViewById(R.id.native_ad_frame);
        connectingAnim = root.findViewById(R.id.connecting_anim);
        statusImage = root.findViewById(R.id.status_image);
        statusText = root.findViewById(R.id.status_text);
        serverNameText = root.findViewById(R.id.server_name_text);
        headerServerNameText = root.findViewById(R.id.header_server_name_text);
        serverFlagImage = root.findViewById(R.id.server_flag_image);
        headerServerFlagImage = root.findViewById(R.id.header_server_flag_image);
        detailText = root.findViewById(R.id.detail_text);
    }
}
