package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.running.secure.wifi.open.tool.R;

/** Picks the binding class of a layout, as the data-binding compiler's generated mapper does. */
public final class DataBinderMapperImpl {
    private DataBinderMapperImpl() {}

    public static ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main: return new ActivityMainBinding(root);
            case R.layout.activity_result_layout_running: return new ActivityResultLayoutRunningBinding(root);
            case R.layout.layout_ser_pagerunning: return new LayoutSerPagerunningBinding(root);
            case R.layout.activity_splash_running: return new ActivitySplashRunningBinding(root);
            case R.layout.layout_item_running: return new LayoutItemRunningBinding(root);
            case R.layout.dialog_loading: return new DialogLoadingBinding(root);
            default: throw new IllegalArgumentException("No binding for layout " + layoutId);
        }
    }
}
