/*
 * Shows one check-box row per name and writes each click straight into the shared checked array at
 * that row, then tells the callback. setAllChecked overwrites the whole array and redraws every
 * row. The array belongs to the screen, so the screen reads current states from it without asking
 * the adapter.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.viewer.dvmaxtv.app.R;

import java.util.Arrays;

/**
 * A list of names with check boxes; the checked states live in the array the screen hands in.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final String[] names;
    /**
     * Must be at least as long as names. getItemCount counts names, while binding indexes this
     * array with the same position.
     */
    public final boolean[] checked;
    public final ItemCallback callback;

    public CategoryListAdapter(String[] names, boolean[] checked, ItemCallback callback) {
        this.names = names;
        this.checked = checked;
        this.callback = callback;
    }

    public void setAllChecked(boolean isChecked) {
        Arrays.fill(checked, isChecked);
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        CheckBox checkBox = (CheckBox) holder.itemView;
        checkBox.setText(names[position]);
        checkBox.setChecked(checked[position]);
        checkBox.setOnClickListener(v -> {
            // The array is written before the callback, so a listener that reads it sees the state
            // just clicked. The position is read at click time, so a reused row writes to the slot
            // it shows now.
            checked[holder.getAdapterPosition()] = checkBox.isChecked();
            callback.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
