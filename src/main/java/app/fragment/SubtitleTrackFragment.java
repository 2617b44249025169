/*
 * Lists subtitle track names and marks the current one, handing the choice to a ResolutionAdapter
 * built with a selection callback. newInstance sets context, names, selected index and listener on
 * a fresh instance, and setRetainInstance keeps them across configuration changes. onCreateView
 * builds the list, scrolls the selected track into view and requests focus.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flextv.livestore.models.WordModels;
import com.viewer.dvmaxtv.app.R;

import java.util.List;

import adapter.ResolutionAdapter;
import data.AppSettings;

public class SubtitleTrackFragment extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public Context context;
    public TextView headerView;
    public RecyclerView trackList;
    public ResolutionAdapter trackAdapter;
    public int selectedTrack = DEFAULT_INDEX;
    public List<String> trackNames;
    public TrackSelectionListener listener;
    public WordModels words = new WordModels();

    /**
     * Use this rather than the constructor, because onCreateView reads context and trackNames, so
     * they must be set before the view is created.
     */
    public static SubtitleTrackFragment newInstance(Context context, List<String> trackNames, int selectedTrack, TrackSelectionListener listener) {
        SubtitleTrackFragment subtitleTrackFragment = new SubtitleTrackFragment();
        subtitleTrackFragment.context = context;
        subtitleTrackFragment.trackNames = trackNames;
        subtitleTrackFragment.selectedTrack = selectedTrack;
        subtitleTrackFragment.listener = listener;
        return subtitleTrackFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subtitle_track, container, false);
        words = AppSettings.getWords(context);
        headerView = rootView.findViewById(R.id.txt_header);
        trackList = rootView.findViewById(R.id.recyclerGroups);
        headerView.setText(words.getSubtitle());
        trackAdapter = new ResolutionAdapter(trackNames, selectedTrack, new SelectionCallback(this, 2));

        trackList.setLayoutManager(new LinearLayoutManager(getContext()));
        trackList.setAdapter(trackAdapter);
        // Scrolling brings a selection far down the list onscreen, for example index 12 in a list
        // showing eight rows. Requesting focus puts input on the list at once, so a remote or
        // keyboard can move through the rows.
        trackList.scrollToPosition(selectedTrack);
        trackList.requestFocus();

        return rootView;
    }

    public interface TrackSelectionListener {
        void onTrackSelected(int position);
    }
}
