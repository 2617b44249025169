/*
 * Edits subtitle preferences: an on/off toggle, a font size changed in steps, and entries that
 * open a color picker for text or background. Each change is written to storage at once, through
 * AppPrefs or its shared preferences, so there is no separate save step. The size limits depend on
 * the device type and are set in onCreateView before any click can use them. Color choices are
 * made in a separate SubtitleColorFragment opened by openColorPicker.
 */
package app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.flextv.livestore.models.WordModels;
import com.viewer.dvmaxtv.app.R;

import data.AppPrefs;
import data.AppSettings;
import listeners.ColorPickedCallback;
import helpers.FragmentOps;

public class SubtitleSettingsFragment extends DialogFragment implements View.OnClickListener {

    public Context context;
    public SwitchCompat enableSwitch;
    public TextView headerView, enableLabel, sizeLabel, textColorLabel, backgroundColorLabel, sizeValue;
    public ConstraintLayout enableLayout, textColorLayout, backgroundColorLayout;
    public ImageButton minusButton, plusButton;
    public ImageView subtitleColorImage, backgroundColorImage;

    public WordModels words = new WordModels();
    public boolean subtitlesEnabled = false;
    public int fontSize, sizeStep = 5, minSize = 6, maxSize = 60;
    public AppPrefs settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fontSize, subtitlesEnabled and the caller-set context
        // across a configuration change.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subtitle, container, false);
        settings = new AppPrefs(context);
        words = AppSettings.getWords(context);

        // TV gets a step of 5 and a ceiling of 1000, other devices a step of 2 and a ceiling of
        // 60; the floor is 6 on both. These values override the field initializers.
        if (AppSettings.isTv(context)) {
            sizeStep = 5;
            minSize = 6;
            maxSize = 1000;
        } else {
            sizeStep = 2;
            minSize = 6;
            maxSize = 60;
        }

        // The starting size comes from storage and is not clamped here, so a stored value outside
        // the range is shown as it is until a button moves it.
        fontSize = settings.getSubtitleSize();
        subtitlesEnabled = settings.isSubtitleEnabled();
        headerView = rootView.findViewById(R.id.txt_header);
        enableLabel = rootView.findViewById(R.id.str_enable);
        sizeLabel = rootView.findViewById(R.id.str_subtitle_size);
        textColorLabel = rootView.findViewById(R.id.str_text_color);
        backgroundColorLabel = rootView.findViewById(R.id.str_bg_color);
        sizeValue = rootView.findViewById(R.id.txt_subtitle_size);
        enableLayout = rootView.findViewById(R.id.ly_enable);
        textColorLayout = rootView.findViewById(R.id.ly_text_color);
        backgroundColorLayout = rootView.findViewById(R.id.ly_bg_color);
        minusButton = rootView.findViewById(R.id.btn_minus);
        plusButton = rootView.findViewById(R.id.btn_plus);
        subtitleColorImage = rootView.findViewById(R.id.image_subtitle_color);
        backgroundColorImage = rootView.findViewById(R.id.image_background_color);
        enableSwitch = rootView.findViewById(R.id.switch_subtitle);

        enableLayout.setOnClickListener(this);
        textColorLayout.setOnClickListener(this);
        backgroundColorLayout.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        sizeLabel.setText(words.getSubtitel_size());
        headerView.setText(words.getSubtitle_settings());
        enableLabel.setText(words.getEnable_subtitles());
        textColorLabel.setText(words.getSubtitel_color());
        backgroundColorLabel.setText(words.getSubtitel_background());

        // Size is shown in points, matching the COMPLEX_UNIT_PT unit the color dialog uses for its
        // sample.
        sizeValue.setText(fontSize + "pt");
        enableSwitch.setChecked(subtitlesEnabled);

        subtitleColorImage.setBackgroundColor(Color.parseColor(settings.getSubtitleColor()));
        backgroundColorImage.setBackgroundColor(Color.parseColor(settings.getSubtitleBgColor()));

        return rootView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_enable:
                // The switch is set from the field rather than toggled on its own, so the field,
                // the switch and the stored "subtitle_enable" stay in step. apply writes in the
                // background without waiting.
                subtitlesEnabled = !subtitlesEnabled;
                enableSwitch.setChecked(subtitlesEnabled);
                SharedPreferences.Editor editor = settings.sharedPreferences.edit();
                editor.putBoolean("subtitle_enable", subtitlesEnabled);
                editor.apply();
                break;
            case R.id.ly_text_color:
                openColorPicker(true);
                break;
            case R.id.ly_bg_color:
                openColorPicker(false);
                break;
            case R.id.btn_minus:
                // The size goes down to minSize and no lower. On a phone (min 6, step 2), 8
                // becomes 6, and 6 stays at 6.
                if (fontSize >= minSize + sizeStep) {
                    fontSize -= sizeStep;
                    sizeValue.setText(fontSize + "pt");
                    settings.setSubtitleSize(fontSize);
                }
                break;
            case R.id.btn_plus:
                // The same rule applies at the top. On a phone (max 60, step 2), 58 becomes 60,
                // and 60 stays at 60.
                if (fontSize <= maxSize - sizeStep) {
                    fontSize += sizeStep;
                    sizeValue.setText(fontSize + "pt");
                    settings.setSubtitleSize(fontSize);
                }
                break;
        }
    }

    /**
     * If a dialog tagged "fragment_subtitle_color" is already attached, it goes to
     * FragmentOps and no second dialog is opened. The tag must match the one passed when
     * showing.
     */
    public final void openColorPicker(boolean isTextColor) {
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment existingFragmentDialog = fragmentManager.findFragmentByTag("fragment_subtitle_color");
        if (existingFragmentDialog != null) {
            FragmentOps.attach(fragmentTransaction, existingFragmentDialog);
            return;
        }

        // The new dialog's fields are set before show because its onCreateView reads context and
        // isTextColor. colorListener is given a ColorPickedCallback built around this fragment.
        SubtitleColorFragment fragment = new SubtitleColorFragment();
        fragment.context = getContext();
        fragment.isTextColor = isTextColor;
        fragment.colorListener = new ColorPickedCallback(this, 10);
        fragment.show(fragmentManager, "fragment_subtitle_color");
    }
}
