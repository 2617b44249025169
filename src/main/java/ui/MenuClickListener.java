package ui;

import adapter.ItemCallback;
import app.fragment.ConnectFragment;

/**
 * 9 is a click in Connect's menu: the dialog closes and the chosen entry goes to its listener.
 */
public class MenuClickListener implements ItemCallback {
    public final ConnectFragment owner;
    public final int action;

    public MenuClickListener(ConnectFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onItemClick(int position) {
        if (action != 9) return;
        owner.dismiss();
        if (owner.listener != null) owner.listener.onMenuSelected(owner.menuItems.get(position));
    }
}
