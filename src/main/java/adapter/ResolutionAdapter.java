/*
 * Binds one radio button per string and checks only the row at selected. A click moves selected to
 * that row, redraws every row so the old one unchecks, then reports the new index; -1 checks none.
 * setItems replaces the list but keeps selected, so an old index may mark a different item or
 * none.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.viewer.dvmaxtv.app.R;

import java.util.List;

import material.MaterialRadioButton;

/**
 * A list of names of which one is marked by its radio button; a click marks the clicked one.
 */
public class ResolutionAdapter extends RecyclerView.Adapter<ItemHolder> {
    public List<String> items;
    public int selected;
    public final ItemCallback callback;

    public ResolutionAdapter(List<String> items, int selected, ItemCallback callback) {
        this.items = items;
        this.selected = selected;
        this.callback = callback;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resolution, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        MaterialRadioButton radioButton = (MaterialRadioButton) holder.itemView;
        radioButton.setText(items.get(position));
        radioButton.setChecked(position == selected);
        radioButton.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            // This full redraw is what clears the previously checked row, since no separate
            // uncheck is done. It comes before the callback, so the new mark is set even if the
            // listener closes the screen.
            notifyDataSetChanged();
            callback.onItemClick(selected);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
