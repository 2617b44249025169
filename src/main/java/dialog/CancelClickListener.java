/*
 * Forwards a click on SuccessDialog's Cancel button to its DialogListener with the dialog itself;
 * this class does not dismiss it, the listener decides what follows.
 */
package dialog;

import android.view.View;

/**
 * SuccessDialog's Cancel button: hands the dialog to its listener.
 */
public class CancelClickListener implements View.OnClickListener {
    public final SuccessDialog dialog;
    public final SuccessDialog.DialogListener listener;

    public CancelClickListener(SuccessDialog dialog, SuccessDialog.DialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onCancel(dialog);
    }
}
