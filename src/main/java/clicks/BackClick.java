package clicks;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.fragment.SortFragment;

/**
 * Closing clicks: 6 Account, 7 Connect and 12 MovieInfo close their dialog; 11 is Sort's OK,
 * which hands the selected index to its listener first.
 */
public class BackClick implements View.OnClickListener {
    public final DialogFragment owner;
    public final int action;

    public BackClick(DialogFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 11) {
            SortFragment sortFragment = (SortFragment) owner;
            sortFragment.listener.onItemSelected(sortFragment.selectedIndex);
        }
        owner.dismiss();
    }
}
