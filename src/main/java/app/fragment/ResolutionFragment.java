package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.l_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flextv.livestore.models.WordModels;
import com.viewer.dvmaxtv.app.R;

import java.util.List;

import prefs.AppSettings;
import adapter.ResolutionAdapter;

public class ResolutionFragment extends l_2 {
    public ResolutionAdapter resolutionAdapter;
    public List<String> resolutions;
    public static final int defaultPosition = 0;
    public int selectedIndex = defaultPosition;
    public Context context;
    public TextView headerText;
    public RecyclerView groupList;
    public OnResolutionSelectedListener listener;

    public ResolutionFragment() {
        new WordModels();
    }

    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        f0();
    }

    @Override
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_track, container, false);
        AppSettings.getWords(context);
        headerText = view.findViewById(R.id.txt_header);
        groupList = view.findViewById(R.id.recyclerGroups);
        headerText.setText("Resolution");

	resolutionAdapter = new ResolutionAdapter(resolutions, selectedIndex, new ResolutionSelectHandler(this, 0));
        groupList.setLayoutManager(new LinearLayoutManager(m()));
        groupList.setAdapter(resolutionAdapter);
        groupList.e0(selectedIndex);
        groupList.requestFocus();

        return view;
    }

    public interface OnResolutionSelectedListener {
        void onSelected(int index);
    }

}
