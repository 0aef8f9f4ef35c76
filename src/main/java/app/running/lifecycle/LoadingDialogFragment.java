/*
 * Shows a loading dialog that the user cannot cancel, in a transparent window that does not dim
 * the screen behind it. onCreateDialog builds the dialog and clears its window background and dim,
 * onCreateView inflates the dialog_loading layout through data binding, and onViewCreated then
 * turns off cancelling. getDialog is null when the fragment is not shown as a dialog, so that step
 * is guarded.
 */
package app.running.lifecycle;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;
import com.running.secure.wifi.open.tool.R;

import databinding.DialogLoadingBinding;

public final class LoadingDialogFragment extends DialogFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, Messages.get("", ""));
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With cancelling off, back presses and outside taps do not close it; it has to be
            // dismissed in code.
            dialog.setCancelable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, Messages.get("", ""));
        // The fragment's own inflater is used, falling back to onGetLayoutInflater; the parameter
        // is only null-checked.
        LayoutInflater inflater = getLayoutInflater();
        if (inflater == null) {
            inflater = onGetLayoutInflater(null);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_loading, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, Messages.get("", ""));
        DialogLoadingBinding dialogLoadingBinding = (DialogLoadingBinding) binding;
        View view = dialogLoadingBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, Messages.get("", ""));
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Messages.get("", "");
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // A dim amount of 0 leaves the content behind at full brightness.
            window2.setDimAmount(0.0f);
        }
        return dialog;
    }
}
