package app.fragment;

import androidx.fragment.app.DialogFragment;

import adapter.ItemCallback;

/**
 * 1: a subtitle colour was picked; it is stored under the key SubtitleColorFragment reads, its
 * listener is told and the dialog closes. 2: a subtitle track was picked; it goes to the listener
 * and the dialog closes.
 */
public class SelectionCallback implements ItemCallback {
    public final DialogFragment owner;
    public final int action;

    public SelectionCallback(DialogFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onItemClick(int position) {
        if (action == 1) {
            SubtitleColorFragment fragment = (SubtitleColorFragment) owner;
            fragment.selectedIndex = position;
            String color = (fragment.isTextColor ? fragment.textColors : fragment.backgroundColors)[position];
            fragment.settings.sharedPreferences.edit().putString(fragment.isTextColor ? "subtitle_color" : "subtitle_bg_color", color).apply();
            if (fragment.colorListener != null) fragment.colorListener.onColorPicked();
        } else if (action == 2) {
            ((SubtitleTrackFragment) owner).listener.onTrackSelected(position);
        }
        owner.dismiss();
    }
}
