/*
 * Shows a dialog list of resolution names with the entry at selectedIndex highlighted and scrolled
 * into view; the caller must fill resolutions and selectedIndex before the view is created, and
 * item picks go through ResolutionSelectHandler with code 0.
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

import com.viewer.dvmaxtv.app.R;

import java.util.List;

import data.AppSettings;
import adapter.ResolutionAdapter;

public class ResolutionFragment extends DialogFragment {
    public ResolutionAdapter resolutionAdapter;
    public List<String> resolutions;
    public static final int defaultPosition = 0;
    public int selectedIndex = defaultPosition;
    public Context context;
    public TextView headerText;
    public RecyclerView groupList;
    public OnResolutionSelectedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance across configuration changes so that the caller-set list and index
        // survive.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the audio track layout, which supplies the header text and the recycler view.
        View view = inflater.inflate(R.layout.fragment_audio_track, container, false);
        AppSettings.getWords(context);
        headerText = view.findViewById(R.id.txt_header);
        groupList = view.findViewById(R.id.recyclerGroups);
        headerText.setText("Resolution");

	// The adapter receives the list and the starting selection directly; a null resolutions list
	// reaches it unchanged.
	resolutionAdapter = new ResolutionAdapter(resolutions, selectedIndex, new ResolutionSelectHandler(this, 0));
        groupList.setLayoutManager(new LinearLayoutManager(getContext()));
        groupList.setAdapter(resolutionAdapter);
        // Scrolls so the current choice is visible before the list takes focus.
        groupList.scrollToPosition(selectedIndex);
        groupList.requestFocus();

        return view;
    }

    /**
     * Receives the picked position within resolutions.
     */
    public interface OnResolutionSelectedListener {
        void onSelected(int index);
    }

}
