/*
 * Shows a dialog where the user names a new group and adds it to the group-name list kept in
 * AppPrefs. onCreateView inflates the layout and fills the labels from the localized WordModels.
 * If hasPresetName was set beforehand, it also prefills presetName and loads the saved names into
 * groupNames. The OK handler checks the typed name against that list, then writes the whole list
 * back and closes the dialog.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.flextv.livestore.models.WordModels;
import com.viewer.dvmaxtv.app.R;

import data.AppPrefs;
import data.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class AddGroupFragment extends DialogFragment {

    public ImageButton backButton;
    public TextView addTitle,pickNameLabel;
    public EditText nameInput;
    public Button okButton;
    public WordModels words;
    public AddGroupListener listener;
    /**
     * hasPresetName and presetName are read only in onCreateView, so the caller must set them
     * before the dialog is shown.
     */
    public boolean hasPresetName = false;
    public String presetName;
    public AppPrefs prefs;
    /**
     * The empty initial list is replaced by prefs.getGroupNames() in onCreateView, before any
     * click can reach it.
     */
    public List<String> groupNames = new ArrayList<>();
    public interface AddGroupListener {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_group, container);
        prefs = new AppPrefs(getContext());
        words = AppSettings.getWords(getContext());
        backButton = view.findViewById(R.id.btn_back);
        addTitle = view.findViewById(R.id.txt_add);
        pickNameLabel = view.findViewById(R.id.txt_pick_name);
        nameInput = view.findViewById(R.id.txt_name);
        okButton = view.findViewById(R.id.btn_ok);

        addTitle.setText(words.getStr_my_group());
        pickNameLabel.setText(words.getStr_group_name());
        okButton.setText(words.getOk());
        if (hasPresetName) {
            nameInput.setText(presetName);
        }
        groupNames = prefs.getGroupNames();
        okButton.setOnClickListener(view1 -> {
            String str = nameInput.getText().toString();
            // Only an empty string is rejected here. The text is not trimmed, so "  " passes, and
            // contains() matches exactly and case-sensitively, so "Kids" and "kids" can both be
            // added.
            if (str.isEmpty()) {
                nameInput.setError(words.getEnter_group_name());
                nameInput.requestFocus();
            } else if (groupNames.contains(str)) {
                nameInput.setError(words.getError_g_1());
                nameInput.requestFocus();
            } else {
                // The new name goes into the in-memory list first, and then the full list is saved
                // with setGroupNames. The dialog closes only after a name passes both checks.
                groupNames.add(str);
                prefs.setGroupNames(groupNames);
                dismiss();
            }
        });

        backButton.setOnClickListener(v -> dismiss());


        nameInput.requestFocus();

        return view;
    }


}
