package clicks;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * 9 is Sort's cancel, which closes it. 4 is Account's pay button, which that screen always hides;
 * payment is not part of this app, so it does nothing.
 */
public class ClickListenerL implements View.OnClickListener {
    public final DialogFragment owner;
    public final int action;

    public ClickListenerL(DialogFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 9) owner.dismiss();
    }
}
