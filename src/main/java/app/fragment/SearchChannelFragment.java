/*
 * Shows a searchable channel list inside a dialog, where the user picks channel names for a
 * selection that is then handed back to a ChannelSelectFragment. Each edit of the search field
 * cancels any posted search and runs a new ChannelSearchTask at once. Select-all and clear change
 * selectedNames and selectedFlags only for the channels currently listed. Closing through back or
 * confirm writes selectedNames into the owner's fields, count label, adapter and saved
 * preferences.
 */
package app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.flextv.livestore.models.CategoryModel;
import com.flextv.livestore.models.EPGChannel;
import com.flextv.livestore.models.WordModels;
import com.flextv.livestore.view.LiveVerticalGridView;
import com.viewer.dvmaxtv.app.R;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import data.AppSettings;
import adapter.ChannelAdapter;
import handlers.ClickHandler;

public class SearchChannelFragment extends DialogFragment implements View.OnClickListener {
    public static final int defaultRequest = 0;
    public List<CategoryModel> categories;
    public SelectionListener selectionListener;
    public LiveVerticalGridView channelGrid;
    public ChannelAdapter channelAdapter;
    public WordModels words;
    public AbstractList<EPGChannel> channels = new ArrayList<>();
    public TextView searchLabel, categoryLabel, clearLabel, completeLabel;
    public int pendingCount;
    /**
     * Per-channel flags indexed like channels; in this code false marks a selected name and true
     * an unselected one, matching how the owner builds its own flags.
     */
    public boolean[] selectedFlags;
    public EditText searchField;
    public LinearLayout allLayout, clearLayout, completeLayout;
    public ImageButton backButton;
    /**
     * Names picked so far; this same list object is assigned to the owner on close.
     */
    public List<String> selectedNames = new ArrayList<>();
    public Handler handler;
    public ChannelSearchTask searchRunnable;
    public boolean isM3u;
    public int maxSelection = 2;

    public SearchChannelFragment() {
        // A no-argument Handler is bound to the looper of the thread that constructs the fragment.
        handler = new Handler();
        isM3u = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_channel, container, false);
        words = AppSettings.getWords(getContext());
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("PREF",
                Context.MODE_PRIVATE);
        // Reads is_m3u from the PREF preferences and falls back to false if the read throws.
        try {
            isM3u = sharedPreferences.getBoolean("is_m3u", false);
        } catch (Exception e) {
            isM3u = false;
        }
        allLayout = view.findViewById(R.id.ly_all);
        clearLayout = view.findViewById(R.id.ly_clear);
        completeLayout = view.findViewById(R.id.ly_complete);
        backButton = view.findViewById(R.id.btn_back);
        allLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        completeLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchField = view.findViewById(R.id.et_search);
        channelGrid = view.findViewById(R.id.channel_list);
        searchLabel = view.findViewById(R.id.txt_add);
        categoryLabel = view.findViewById(R.id.txt_category);
        clearLabel = view.findViewById(R.id.str_clear);
        completeLabel = view.findViewById(R.id.str_complete);


        searchLabel.setText(words.getSearch());
        categoryLabel.setText(words.getSelect_all());
        clearLabel.setText(words.getClear_all());
        completeLabel.setText(words.getStr_confirm());

        // Starts with no flags and an empty channel list, so the grid shows nothing until a search
        // fills it.
        selectedFlags = new boolean[0];
        channelAdapter = new ChannelAdapter(getContext(), new ArrayList<EPGChannel>(), selectedFlags, new ClickHandler(this, 14));
        channelGrid.setAdapter(channelAdapter);
        // On TV the grid has one column, starts at position 0 and keeps focus across relayouts,
        // and a shared one-element View array is handed to ChildSelectedListener; other devices
        // get a plain vertical LinearLayoutManager.
        if (AppSettings.isTv(getContext())) {
            channelGrid.setSelectedPosition(0);
            channelGrid.setNumColumns(1);
            channelGrid.setPreserveFocusAfterLayout(true);
            View[] selectedView = new View[1];
            channelGrid.setOnChildViewHolderSelectedListener(new ChildSelectedListener(selectedView));

        } else {
            channelGrid.setLayoutManager(new LinearLayoutManager(getContext()));

        }
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops any posted instance of the previous task, then runs the new one directly
                // on this thread at every text change instead of posting it.
                handler.removeCallbacks(searchRunnable);
                searchRunnable = new ChannelSearchTask(SearchChannelFragment.this, 5);
                searchRunnable.run();
            }
        });
        searchField.requestFocus();

        // Routes dialog key events to KeyListener with mode 1.
        requireDialog().setOnKeyListener(new KeyListener(this, 1));

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Back and confirm both save, and selectionListener must be a ChannelSelectionCallback
            // or the cast throws. The owner's flags are rebuilt over its full channel list, true
            // wherever the name is not selected: channels A, B, C with only A picked give false,
            // true, true. The label shows the count over 300.
            case R.id.btn_back:
            case R.id.ly_complete :
                // Hand the chosen names back to the channel selection screen and refresh it
                ChannelSelectFragment owner = ((ChannelSelectionCallback) selectionListener).fragment;
                owner.selectedNames = selectedNames;
                owner.countText.setText(owner.selectedNames.size() + "/300");
                owner.selectedAdapter.setItems(owner.selectedNames);
                owner.preferences.saveSelectedChannels(owner.listKey, owner.selectedNames);
                owner.selectedFlags = new boolean[owner.channels.size()];
                for (int i = 0; i < owner.channels.size(); i++) {
                    owner.selectedFlags[i] = !owner.selectedNames.contains(owner.channels.get(i).getName());
                }
                owner.channelAdapter.update(owner.channels, owner.selectedFlags);
                dismiss();
                break;

            // Marks every listed channel as picked and adds each name only once; channels outside
            // the current results keep their state. selectedFlags must have at least
            // channels.size() entries.
            case R.id.ly_all :
                if (channels.size() > 0){
                    for (int i = 0; i < channels.size(); i++){
                        selectedFlags[i] = false;
                        if (!selectedNames.contains(channels.get(i).getName())){
                            selectedNames.add(channels.get(i).getName());
                        }
                    }
                    channelAdapter.update(channels, selectedFlags);
                }
                break;

            // Reverses select-all for the listed channels; List.remove(Object) drops only the
            // first match, and select-all adds no duplicates.
            case R.id.ly_clear :
                if (channels.size() > 0){
                    for (int i = 0; i < channels.size(); i++){
                        selectedFlags[i] = true;
                        selectedNames.remove(channels.get(i).getName());
                    }
                    channelAdapter.update(channels, selectedFlags);
                }
                break;
            default:
        }
    }

    /**
     * Has no methods; onClick reaches the owning fragment by casting selectionListener to
     * ChannelSelectionCallback.
     */
    public interface SelectionListener {
    }


}
