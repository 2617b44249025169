/*
 * Shows a five-column grid of subtitle colors, either text colors or background colors depending
 * on isTextColor, with the current stored choice preselected. A sample subtitle is styled from the
 * saved settings. The caller sets context, isTextColor and colorListener before showing it. The
 * preselected index is found by matching the stored color string against the chosen resource
 * array.
 */
package app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.flextv.livestore.models.WordModels;
import com.flextv.livestore.view.LiveVerticalGridView;
import com.viewer.dvmaxtv.app.R;

import adapter.ColorListAdapter;
import data.AppPrefs;
import data.AppSettings;

public class SubtitleColorFragment extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public Context context;
    public TextView headerView, subtitleView;
    public LiveVerticalGridView colorGrid;
    public ColorPickListener colorListener;
    public int selectedIndex = DEFAULT_INDEX;
    public String[] textColors, backgroundColors;
    public boolean isTextColor = true;
    public WordModels words = new WordModels();
    public AppPrefs settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_color, container, false);
        settings = new AppPrefs(context);
        words = AppSettings.getWords(context);

        headerView = rootView.findViewById(R.id.txt_header);
        subtitleView = rootView.findViewById(R.id.txt_subtitle);
        colorGrid = rootView.findViewById(R.id.recycler_colors);

        // On TV the grid is configured through its own column, looping and focus settings;
        // elsewhere a standard five-column GridLayoutManager is used. The one-element array gives
        // the selection listener a slot that starts empty and that it can overwrite.
        if (AppSettings.isTv(context)) {
            colorGrid.setNumColumns(5);
            colorGrid.setLoop(false);
            colorGrid.setPreserveFocusAfterLayout(true);

            View[] selectedView = {null};
            colorGrid.setOnChildViewHolderSelectedListener(new ChildSelectedListener(selectedView));
        } else {
            colorGrid.setLayoutManager(new GridLayoutManager(context, 5));
            colorGrid.setHasFixedSize(true);
        }

        headerView.setText(isTextColor ? words.getSubtitel_color() : words.getSubtitel_background());

        textColors = getResources().getStringArray(R.array.subtitle_colors);
        backgroundColors = getResources().getStringArray(R.array.subtitle_background_colors);

        // Index stays 0 when no array entry matches the stored string, so an unknown or missing
        // color preselects the first swatch.
        int index = 0;
        if (isTextColor) {
            SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            String color = "#ffffff";
            try {
                // If reading the value throws, the default is kept. The match below ignores case,
                // so a stored "#FFFFFF" selects an entry written "#ffffff".
                color = preferences.getString("subtitle_color", "#ffffff");
            } catch (Exception e) {
                // keep the default color
            }
            for (int i = 0; i < textColors.length; i++) {
                if (color.equalsIgnoreCase(textColors[i])) {
                    index = i;
                    break;
                }
            }
        } else {
            SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            String bgcolor = "#00ffffff";
            try {
                bgcolor = preferences.getString("subtitle_bg_color", "#00ffffff");
            } catch (Exception e) {
                // keep the default color
            }
            for (int i = 0; i < backgroundColors.length; i++) {
                if (bgcolor.equalsIgnoreCase(backgroundColors[i])) {
                    index = i;
                    break;
                }
            }
        }
        selectedIndex = index;

        // The sample uses the AppPrefs getters rather than the values read above. Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        subtitleView.setBackgroundColor(Color.parseColor(settings.getSubtitleBgColor()));
        subtitleView.setTextColor(Color.parseColor(settings.getSubtitleColor()));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, settings.getSubtitleSize());

        ColorListAdapter colorAdapter = new ColorListAdapter(isTextColor ? textColors : backgroundColors, selectedIndex, new SelectionCallback(this, 1));
        colorGrid.setAdapter(colorAdapter);
        // requireDialog throws if the fragment has no dialog, so this works only when the fragment
        // is shown as a dialog.
        requireDialog().setOnKeyListener(new KeyListener(this, 2));

        return rootView;
    }

    public interface ColorPickListener {
        void onColorPicked();
    }
}
