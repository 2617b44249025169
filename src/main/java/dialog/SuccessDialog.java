package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

    /**
     * Both button listeners get this dialog and dialogListener. The message fills the description
     * text.
     */
    public SuccessDialog(Context context, String message, String ok, String no, DialogListener dialogListener) {
        super(context);
        requestWindowFeature(1);
        setContentView(R.layout.dlg_success);
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.okButton = (Button) findViewById(R.id.btn_ok);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.okButton.setText(ok);
        this.cancelButton.setText(no);
        TextView nameView = (TextView) findViewById(R.id.txt_name);
        ((TextView) findViewById(R.id.txt_description)).setText(message);
        this.okButton.setOnClickListener(new OkClickListener(this, dialogListener));
        this.cancelButton.setOnClickListener(new CancelClickListener(this, dialogListener));
        // OK gets initial focus, so a confirm key press picks it straight away.
        this.okButton.requestFocus();
    }
}
