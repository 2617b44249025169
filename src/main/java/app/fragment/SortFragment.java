/*
 * Retained dialog that lets the user pick one entry from a list of strings. newInstance stores the
 * context, items, starting position, title and listener on the instance, and onCreateView reads
 * them, so the dialog must be built through newInstance or have those fields set first. The list
 * is drawn by ResolutionAdapter, which gets the items, the selected index and a SortItemListener
 * for taps. OK and Cancel go to BackClick and ClickListenerL with their own codes.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flextv.livestore.models.WordModels;
import com.viewer.dvmaxtv.app.R;

import java.util.List;

import adapter.ResolutionAdapter;

import clicks.BackClick;
import clicks.ClickListenerL;

import data.AppSettings;

public class SortFragment extends DialogFragment {

    public static final int DEFAULT_POSITION = 0;

    public Context context;
    public RecyclerView recyclerView;
    public List<String> items;
    public ResolutionAdapter adapter;
    /**
     * Row shown as selected and scrolled to when the list opens; newInstance overwrites the
     * default 0.
     */
    public int selectedIndex = 0;
    public SortListener listener;
    public Button okButton, cancelButton;
    public WordModels wordModels = new WordModels();
    public TextView headerView;
    public String title = "";

    public static SortFragment newInstance(Context context, List<String> items, int position, String title, SortListener listener) {
        SortFragment dialogFragment = new SortFragment();
        dialogFragment.context = context;
        dialogFragment.items = items;
        dialogFragment.selectedIndex = position;
        dialogFragment.listener = listener;
        dialogFragment.title = title;
        return dialogFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_sort, container, false);

        // The context stored by newInstance supplies the localized OK and Cancel texts.
        wordModels = AppSettings.getWords(context);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);
        headerView = view.findViewById(R.id.txt_header);

        recyclerView = view.findViewById(R.id.recyclerGroups);

        okButton.setText(wordModels.getOk());
        cancelButton.setText(wordModels.getCancel());
        headerView.setText(title);

        adapter = new ResolutionAdapter(items, selectedIndex, new SortItemListener(this, 2));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Brings the preselected row into view, then gives the list focus so key input lands on
        // the rows first.
        recyclerView.smoothScrollToPosition(selectedIndex);
        recyclerView.requestFocus();

        // OK uses BackClick with code 11, while Cancel uses ClickListenerL with code 9.
        okButton.setOnClickListener(new BackClick(this, 11));
        cancelButton.setOnClickListener(new ClickListenerL(this, 9));

        return view;
    }

    public interface SortListener {
        void onItemSelected(int sort);
    }
}
