package app.fragment;

import com.flextv.livestore.models.CategoryModel;
import com.flextv.livestore.models.EPGChannel;

import java.util.ArrayList;
import java.util.Locale;

import adapter.ChannelAdapter;

/**
 * SearchChannelFragment's search. 5: the channels of the fragment's categories whose name holds
 * the typed text, in any case, go to its list; a channel's flag is false while it is chosen.
 */
public class ChannelSearchTask implements Runnable {
    public final SearchChannelFragment fragment;
    public final int action;

    public ChannelSearchTask(SearchChannelFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        if (action != 5) return;
        String text = fragment.searchField.getText().toString().toLowerCase(Locale.ROOT);
        ArrayList<EPGChannel> found = new ArrayList<>();
        for (CategoryModel category : fragment.categories) {
            for (EPGChannel channel : category.getChannels()) {
                if (channel.getName().toLowerCase(Locale.ROOT).contains(text)) found.add(channel);
            }
        }
        fragment.channels = found;
        fragment.selectedFlags = ChannelAdapter.flagsFor(found, fragment.selectedNames);
        fragment.channelAdapter.update(fragment.channels, fragment.selectedFlags);
    }
}
