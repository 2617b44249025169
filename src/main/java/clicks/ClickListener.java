package clicks;

import android.view.View;

import app.fragment.PasswordFragment;

/**
 * 6 is PasswordFragment's OK: the right password closes the dialog and calls onPrimary, a wrong
 * one calls onSecondary.
 */
public class ClickListener implements View.OnClickListener {
    public final PasswordFragment owner;
    public final int action;

    public ClickListener(PasswordFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action != 6) return;
        if (owner.passwordField.getText().toString().equals(owner.password)) {
            owner.dismiss();
            owner.listener.onPrimary();
        } else {
            owner.listener.onSecondary();
        }
    }
}
