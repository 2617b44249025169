/*
 * Shows a dialog listing the actions for a group, Rename and then Delete, in a vertical
 * RecyclerView through PortalListAdapter. The row labels and title come from the localized
 * WordModels. The back button closes the dialog.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flextv.livestore.models.WordModels;
import com.viewer.dvmaxtv.app.R;

import adapter.PortalListAdapter;
import model.MenuEntry;
import data.AppSettings;

import java.util.ArrayList;

public class RenameGroupFragment extends DialogFragment {

    public RecyclerView recyclerView;
    /**
     * Rebuilt from scratch each time onCreateView runs, so it always holds exactly the two entries
     * added there.
     */
    public ArrayList<MenuEntry> items;

    public ImageButton backButton;
    public TextView titleText;
    public WordModels words;
    public RenameGroupListener listener;

    public interface RenameGroupListener {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout
        View view = inflater.inflate(R.layout.fragment_rename, container);

        // Initialize views
        recyclerView = view.findViewById(R.id.recycler_view);
        backButton = view.findViewById(R.id.image_back);
        titleText = view.findViewById(R.id.txt_name);

        words = AppSettings.getWords(getContext());
        titleText.setText(words.getChange_my_group());

        // Initialize items list
        items = new ArrayList<>();
        // Rows appear in the order they are added. The numeric arguments are 0 and 0 for Rename
        // and 1 and 1 for Delete.
        items.add(new MenuEntry( words.getRename(),  0, 0));
        items.add(new MenuEntry( words.getStr_delete(),  1, 1));

        // Set up RecyclerView
        PortalListAdapter adapter = new PortalListAdapter(items, v -> {
        });
        recyclerView.setAdapter(adapter);
        // requireActivity() throws IllegalStateException when the fragment has no host, but during
        // onCreateView it is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Set back button listener
        backButton.setOnClickListener(v -> dismiss());

        return view;
    }

}
