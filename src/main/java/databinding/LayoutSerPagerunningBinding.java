package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.running.secure.wifi.open.tool.R;

/** Binding of R.layout.layout_ser_pagerunning (the server list page). */
public class LayoutSerPagerunningBinding extends ViewDataBinding {
    public final View backButton;
    public final RecyclerView recyclerView;

    public LayoutSerPagerunningBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.back_button);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
