/*
 * Builds two lists from the same selectedNames. The top one lists those names with no row marked.
 * The lower one shows every channel with the chosen ones ticked. A click in either list, like the
 * search button, opens SearchChannelFragment with the categories and a copy of the names. The
 * opener must set channels and categories before the view is created, since onCreateView reads
 * them.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flextv.livestore.models.CategoryModel;
import com.flextv.livestore.models.EPGChannel;
import com.viewer.dvmaxtv.app.R;

import java.util.ArrayList;
import java.util.List;

import adapter.ChannelAdapter;
import adapter.ResolutionAdapter;
import data.AppPrefs;

/**
 * The chosen channels of one list: how many of 300, their names, and all channels with the chosen
 * ones ticked. Search opens SearchChannelFragment, which hands the names back. Whoever opens this
 * sets channels, categories and listKey, the key the names are stored under.
 */
public class ChannelSelectFragment extends DialogFragment {
    public List<EPGChannel> channels = new ArrayList<>();
    public List<CategoryModel> categories = new ArrayList<>();
    public String listKey = "";
    public List<String> selectedNames = new ArrayList<>();
    public boolean[] selectedFlags;
    public TextView countText;
    public ResolutionAdapter selectedAdapter;
    public ChannelAdapter channelAdapter;
    public AppPrefs preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation, so the fields set by the opener, such as
        // channels and listKey, survive rotation instead of returning to their empty defaults.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_select, container, false);
        preferences = new AppPrefs(getContext());
        countText = view.findViewById(R.id.txt_count);
        // Example: 12 chosen names show "12/300". The text is set only here, from the list's size
        // when the view is built.
        countText.setText(selectedNames.size() + "/300");
        // -1 marks no row, since no position equals it. The clicked position is ignored, because
        // any click just opens the search.
        selectedAdapter = new ResolutionAdapter(selectedNames, -1, position -> openSearch());
        RecyclerView selectedList = view.findViewById(R.id.recycler_selected);
        selectedList.setLayoutManager(new LinearLayoutManager(getContext()));
        selectedList.setAdapter(selectedAdapter);
        // Sized from channels, so this must run after the opener has set them. Each adapter
        // position indexes both the channel list and this array.
        selectedFlags = ChannelAdapter.flagsFor(channels, selectedNames);
        channelAdapter = new ChannelAdapter(getContext(), channels, selectedFlags, position -> openSearch());
        RecyclerView channelList = view.findViewById(R.id.recycler_channels);
        channelList.setLayoutManager(new LinearLayoutManager(getContext()));
        channelList.setAdapter(channelAdapter);
        Button searchButton = view.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(v -> openSearch());
        return view;
    }

    public void openSearch() {
        SearchChannelFragment fragment = new SearchChannelFragment();
        fragment.categories = categories;
        // A copy, so the search screen can add and remove names without changing this screen's
        // list until it hands them back.
        fragment.selectedNames = new ArrayList<>(selectedNames);
        fragment.selectionListener = new ChannelSelectionCallback(this);
        fragment.show(getParentFragmentManager(), "fragment_search_channel");
    }
}
