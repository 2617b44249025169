package handlers;

import androidx.fragment.app.DialogFragment;

import adapter.ItemCallback;
import app.fragment.AddPlaylistFragment;
import app.fragment.NoConnectionFragment;
import app.fragment.SearchChannelFragment;

/**
 * 12 is AddPlaylist's retry: the no-connection dialog closes and the playlist is sent again.
 * 14 is a channel click in SearchChannel: the channel is chosen, or no longer chosen.
 */
public class ClickHandler implements NoConnectionFragment.RetryListener, ItemCallback {
    public final DialogFragment owner;
    public final int action;

    public ClickHandler(DialogFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onRetry() {
        if (action != 12) return;
        AddPlaylistFragment fragment = (AddPlaylistFragment) owner;
        DialogFragment noConnection = (DialogFragment) fragment.getParentFragmentManager().findFragmentByTag("no_connection");
        if (noConnection != null) noConnection.dismiss();
        fragment.savePlaylist(fragment.playlistId);
    }

    @Override
    public void onItemClick(int position) {
        if (action != 14) return;
        SearchChannelFragment fragment = (SearchChannelFragment) owner;
        String name = fragment.channels.get(position).getName();
        // A flag is true while its channel is not chosen.
        if (fragment.selectedNames.remove(name)) {
            fragment.selectedFlags[position] = true;
        } else {
            fragment.selectedNames.add(name);
            fragment.selectedFlags[position] = false;
        }
        fragment.channelAdapter.update(fragment.channels, fragment.selectedFlags);
    }
}
