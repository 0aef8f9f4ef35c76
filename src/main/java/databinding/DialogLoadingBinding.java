package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.dialog_loading (the loading dialog: its root only). */
public class DialogLoadingBinding extends ViewDataBinding {
    public DialogLoadingBinding(View root) {
        super(root);
    }
}
