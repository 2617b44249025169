package app.fragment;

import adapter.ItemCallback;

/**
 * 0: a resolution was picked; its index goes to the listener and the dialog closes.
 */
public class ResolutionSelectHandler implements ItemCallback {
    public final ResolutionFragment owner;
    public final int action;

    public ResolutionSelectHandler(ResolutionFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onItemClick(int position) {
        if (action != 0) return;
        owner.selectedIndex = position;
        owner.listener.onSelected(position);
        owner.dismiss();
    }
}
