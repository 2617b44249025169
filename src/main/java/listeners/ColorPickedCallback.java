/*
 * Refreshes SubtitleSettings' two colour swatches after a pick, reading both colours back from the
 * stored settings rather than from the picker.
 */
package listeners;

import android.graphics.Color;

import app.fragment.SubtitleColorFragment;
import app.fragment.SubtitleSettingsFragment;

/**
 * 10: a colour was picked for SubtitleSettings, which repaints both swatches from its settings.
 */
public class ColorPickedCallback implements SubtitleColorFragment.ColorPickListener {
    public final SubtitleSettingsFragment owner;
    public final int action;

    public ColorPickedCallback(SubtitleSettingsFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onColorPicked() {
        // Any other action code leaves the swatches unchanged.
        if (action != 10) return;
        // Color.parseColor throws on a string it cannot read, such as one without the leading #.
        owner.subtitleColorImage.setBackgroundColor(Color.parseColor(owner.settings.getSubtitleColor()));
        owner.backgroundColorImage.setBackgroundColor(Color.parseColor(owner.settings.getSubtitleBgColor()));
    }
}
