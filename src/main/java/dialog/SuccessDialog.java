/*
 * Untitled dialog that shows a message with two buttons whose labels the caller passes in. Each
 * button's tap goes to a listener object that holds this dialog and the caller's DialogListener,
 * and OK gets the initial focus.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.viewer.dvmaxtv.app.R;

public final class SuccessDialog extends Dialog {
    public Button okButton;
    public Button cancelButton;

    public interface DialogListener {
        void onOk(SuccessDialog dialog);

        void onCancel(SuccessDialog dialog);
    }

    public SuccessDialog(Context context, String message, String ok, String no, DialogListener dialogListener) {
        super(context);
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_success);
        // The window is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.okButton = findViewById(R.id.btn_ok);
        this.cancelButton = findViewById(R.id.btn_cancel);
        this.okButton.setText(ok);
        this.cancelButton.setText(no);
        ((TextView) findViewById(R.id.txt_description)).setText(message);
        this.okButton.setOnClickListener(new OkClickListener(this, dialogListener));
        this.cancelButton.setOnClickListener(new CancelClickListener(this, dialogListener));
        // Focusing OK first means a confirm key press accepts the dialog without any prior
        // navigation.
        this.okButton.requestFocus();
    }
}
