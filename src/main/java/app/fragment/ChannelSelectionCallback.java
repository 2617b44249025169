package app.fragment;

/**
 * Tells SearchChannelFragment which channel selection screen to hand its names back to.
 */
public class ChannelSelectionCallback implements SearchChannelFragment.SelectionListener {
    public final ChannelSelectFragment fragment;

    public ChannelSelectionCallback(ChannelSelectFragment fragment) {
        this.fragment = fragment;
    }
}
