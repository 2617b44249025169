/*
 * Forwards a click on SuccessDialog's OK button to its DialogListener with the dialog itself; this
 * class does not dismiss it, the listener decides what follows.
 */
package dialog;

import android.view.View;

/**
 * SuccessDialog's OK button: hands the dialog to its listener.
 */
public class OkClickListener implements View.OnClickListener {
    public final SuccessDialog dialog;
    public final SuccessDialog.DialogListener listener;

    public OkClickListener(SuccessDialog dialog, SuccessDialog.DialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onOk(dialog);
    }
}
