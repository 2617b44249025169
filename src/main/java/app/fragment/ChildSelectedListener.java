package app.fragment;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Marks the grid's selected child as selected, and the one before it as no longer selected. The
 * one-element array holds the child that is marked.
 */
public class ChildSelectedListener extends OnChildViewHolderSelectedListener {
    public final View[] selectedView;

    public ChildSelectedListener(View[] selectedView) {
        this.selectedView = selectedView;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        if (selectedView[0] != null) selectedView[0].setSelected(false);
        selectedView[0] = child == null ? null : child.itemView;
        if (selectedView[0] != null) selectedView[0].setSelected(true);
    }
}
