package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResult
import app.running.lifecycle.Messages
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import androidx.appcompat.app.AppCompatDialogFragment as BaseDialogFragment

/**
 * Base dialog that reports the clicked button to the caller as a fragment result.
 * @see [BaseDialogFragment]
 */
abstract class ResultDialogFragment<Arg: Parcelable,Ret: Parcelable>: BaseDialogFragment(),
    DialogInterface.OnClickListener {

    companion object {
        /** Argument key holding the request key under which the result is delivered **/
        @JvmField
        val REQUEST_KEY = Messages.decode("", "")
        @JvmField
        val ARG_DATA = Messages.decode("", "")

        init {
            Messages.decode("", "")
        }

        @JvmField
        val RESULT_WHICH = Messages.decode("", "")
    }

    /**
     * Read lazily on first access, so it needs arguments already set; requireArguments or the !!
     * throws if the bundle or value is missing.
     */
    val argument: Arg by lazy {
        requireArguments().getParcelable<Arg>(Messages.decode("", ""))!!
    }

    /**
     * Set by onClick so onDismiss, which also runs after a button click, does not deliver a second
     * result.
     */
    private var answered = false

    /**
     * Subclasses set title, buttons or items on the builder and should pass listener to them so
     * clicks reach onClick.
     */
    abstract fun configureBuilder(builder: AlertDialog.Builder,listener: DialogInterface.OnClickListener)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
       val builder = AlertDialogBuilder(requireContext())
        configureBuilder(builder, this)
        val dialog = builder.create()
        Messages.decode("", "")
        return dialog
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        answered = true
        // Without a request key the click is still marked answered but no result is sent.
        val key = requireArguments().getString(REQUEST_KEY)?: return
        val result = Bundle().apply {
            putInt(RESULT_WHICH,which)
        }
        setFragmentResult(key,result)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissal with no click (back press, outside touch) is reported as which = 0, which
        // differs from the standard buttons (BUTTON_POSITIVE is -1).
        if (!answered) onClick(null,0)
    }
}
