/*
 * Updates the main screen from observed values, routing by kind: a server name fills two name
 * texts and two flag images, a detail string fills one text, and a BaseService.State is stored
 * statically before the status views change. Each value is cast to the type its kind expects, so
 * an instance must observe a source of that type. The state branch writes MainActivity.state and,
 * once connected, MainActivity.serBean, which MainActivity's static code can read.
 */
package app.running.lambdas;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.github.shadowsocks.bg.BaseService;
import kotlin.jvm.internal.Intrinsics;
import com.privetor.running.main.MainActivity;
import com.running.secure.wifi.open.tool.R;

import app.running.data.StatusIconMapper;
import app.running.lifecycle.Messages;
import databinding.ActivityMainBinding;

/**
 * Observer for the main screen:
 *   0: selected server name (text and flag icon)
 *   1: detail text
 *   other: service state changes
 */
public final class ServiceStateObserver implements Observer<Object> {
    /**
     * 0 expects a String server name, 1 expects a String detail, and any other value expects a
     * BaseService.State; a value of another type fails at the cast with ClassCastException.
     */
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                MainActivity host = activity;
                String name = (String) value;
                Intrinsics.checkNotNullParameter(host, Messages.getString("", ""));
                host.getBinding().serverNameText.setText(name);
                host.getBinding().headerServerNameText.setText(name);
                AppCompatImageView flagImage = host.getBinding().serverFlagImage;
                StatusIconMapper mapper = StatusIconMapper.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(name, Messages.getString("", ""));
                // StatusIconMapper turns the server name into a drawable id, looked up separately
                // for the main flag and the header flag so both always show the same icon.
                flagImage.setImageResource(mapper.getIconResId(name));
                host.getBinding().headerServerFlagImage.setImageResource(mapper.getIconResId(name));
                return;
            }
            case 1: {
                MainActivity host = activity;
                String text = (String) value;
                Intrinsics.checkNotNullParameter(host, Messages.getString("", ""));
                host.getBinding().detailText.setText(text);
                return;
            }
            default: {
                MainActivity host = activity;
                BaseService.State state = (BaseService.State) value;
                Intrinsics.checkNotNullParameter(host, Messages.getString("", ""));
                Intrinsics.checkNotNullExpressionValue(state, Messages.getString("", ""));
                // The static state is written before the switch, so it reflects every received
                // state, including ones that fall to the empty default branch.
                MainActivity.state = state;
                switch (state) {
                    // Idle and Stopped share resetStatus, while Connecting and Stopping both call
                    // updateStatusText, passing true and false respectively.
                    case Idle:
                    case Stopped:
                        host.resetStatus();
                        break;
                    case Connecting:
                        host.updateStatusText(true);
                        break;
                    case Connected: {
                        ActivityMainBinding binding = host.getBinding();
                        // Connected swaps the connecting animation for the connected status image
                        // and text.
                        binding.connectingAnim.cancelAnimation();
                        binding.connectingAnim.setVisibility(View.GONE);
                        binding.statusImage.setVisibility(View.VISIBLE);
                        binding.statusText.setText(Messages.getString("", ""));
                        binding.statusImage.setImageResource(R.drawable.ic_connected_status);
                        // The view model's current server is copied into the static serBean only
                        // on reaching Connected.
                        MainActivity.serBean = host.getViewModel().currentServer;
                        break;
                    }
                    case Stopping:
                        host.updateStatusText(false);
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }

    /**
     * Arguments come in the same activity-then-kind order as ActionClickListener's constructor.
     */
    public ServiceStateObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
