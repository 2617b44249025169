package app.fragment;

import adapter.ItemCallback;

/**
 * 2: a sort order was clicked; it becomes the one that OK hands on.
 */
public class SortItemListener implements ItemCallback {
    public final SortFragment owner;
    public final int action;

    public SortItemListener(SortFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onItemClick(int position) {
        if (action == 2) owner.selectedIndex = position;
    }
}
