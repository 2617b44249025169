/*
 * Draws one check box per channel from a flags array that is the inverse of the ticks: a false
 * flag shows ticked. flagsFor builds that array from chosen names, and update swaps the list and
 * flags together and redraws. A click only reports its position. The adapter never changes a flag
 * itself, so a box reflects the flags again only when the owner rebinds.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.flextv.livestore.models.EPGChannel;
import com.viewer.dvmaxtv.app.R;

import java.util.List;

/**
 * A list of channels; a channel is ticked while its flag is false, that is while it is chosen.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final LayoutInflater inflater;
    public List<EPGChannel> channels;
    public boolean[] flags;
    public final ItemCallback callback;

    public ChannelAdapter(Context context, List<EPGChannel> channels, boolean[] flags, ItemCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.channels = channels;
        this.flags = flags;
        this.callback = callback;
    }

    /** The flags for channels: true for each one whose name is not in chosenNames. */
    public static boolean[] flagsFor(List<EPGChannel> channels, List<String> chosenNames) {
        // Example: channels A, B and C with chosen names [B] give {true, false, true}, so only B
        // shows ticked. Matching is by exact name, so channels with the same name share one state,
        // and a chosen name that no channel has changes nothing.
        boolean[] flags = new boolean[channels.size()];
        for (int i = 0; i < flags.length; i++) flags[i] = !chosenNames.contains(channels.get(i).getName());
        return flags;
    }

    /**
     * Both arguments must be the same length, since one position indexes both the list and the
     * array.
     */
    public void update(List<EPGChannel> channels, boolean[] flags) {
        this.channels = channels;
        this.flags = flags;
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_check, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        CheckBox checkBox = (CheckBox) holder.itemView;
        checkBox.setText(channels.get(position).getName());
        // Negated because a flag is true for a channel that is not chosen.
        checkBox.setChecked(!flags[position]);
        checkBox.setOnClickListener(v -> callback.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
