/*
 * Shows each entry's name in a text row and passes the clicked row's position to the callback.
 * What that position means is left to the caller, which indexes the same list.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.viewer.dvmaxtv.app.R;

import java.util.List;

import model.MenuEntry;

/**
 * A menu: one entry a row, a click hands its position on.
 */
public class PortalListAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final List<MenuEntry> entries;
    public final ItemCallback callback;

    public PortalListAdapter(List<MenuEntry> entries, ItemCallback callback) {
        this.entries = entries;
        this.callback = callback;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ((TextView) holder.itemView).setText(entries.get(position).name);
        // getAdapterPosition is read at click time rather than capturing position, so a reused or
        // moved row reports where it is now. It returns -1 (NO_POSITION) for a removed item.
        holder.itemView.setOnClickListener(v -> callback.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
