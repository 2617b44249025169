/*
 * Acts only on Back key-down; the matching up event returns false, so each press acts once. Action
 * 1 sends SearchChannelFragment's own back button to its onClick. Every other action dismisses the
 * owner. Returning true consumes the key, so the dialog does not also cancel itself.
 */
package app.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/**
 * Back, when pressed: 0 closes AddPlaylist, 1 acts as SearchChannel's back button, 2 closes
 * SubtitleColor.
 */
public class KeyListener implements DialogInterface.OnKeyListener {
    public final DialogFragment owner;
    public final int action;

    public KeyListener(DialogFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) return false;
        if (action == 1) {
            SearchChannelFragment fragment = (SearchChannelFragment) owner;
            fragment.onClick(fragment.backButton);
        } else {
            owner.dismiss();
        }
        return true;
    }
}
