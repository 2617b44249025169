/*
 * Fills each cell's colour view by parsing the string at its position and marks only the cell at
 * index selected, through the view's selected state. A click reports its position but does not
 * move selected. The mark changes only when the owner sets selected and redraws.
 */
package adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.viewer.dvmaxtv.app.R;

/**
 * A grid of colour swatches, given as colour strings; the selected one is framed.
 */
public class ColorListAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final String[] colors;
    /**
     * Any value outside 0 to colors.length - 1, such as -1, leaves no cell marked.
     */
    public int selected;
    public final ItemCallback callback;

    public ColorListAdapter(String[] colors, int selected, ItemCallback callback) {
        this.colors = colors;
        this.selected = selected;
        this.callback = callback;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // entry must be a valid colour string.
        holder.itemView.findViewById(R.id.view_color).setBackgroundColor(Color.parseColor(colors[position]));
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> callback.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
