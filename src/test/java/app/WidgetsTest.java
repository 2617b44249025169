/*
 * Checks two UI helpers. MaterialRadioButton takes a theme-derived tint only when no tint was
 * given. RippleUtils sanitises ripple colours, builds a masked ripple and decides when a state set
 * counts as interactive.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.widget.CompoundButtonCompat;

import com.viewer.dvmaxtv.app.R;

import org.junit.Test;

import material.MaterialRadioButton;
import ripple.RippleUtils;

public class WidgetsTest extends AppTest {
    /**
     * Inflates item_resolution as a lone MaterialRadioButton, sets the tint first when one is
     * given, and adds the button to the activity's content view.
     */
    private MaterialRadioButton attach(ColorStateList tint) {
        MaterialRadioButton button = (MaterialRadioButton) LayoutInflater.from(activity).inflate(R.layout.item_resolution, null);
        if (tint != null) CompoundButtonCompat.setButtonTintList(button, tint);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button);
        return button;
    }

    @Test
    public void radioButtonTakesThemeColoursOnlyWithoutATint() {
        ColorStateList themed = CompoundButtonCompat.getButtonTintList(attach(null));
        int checked = themed.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        int unchecked = themed.getColorForState(new int[]{android.R.attr.state_enabled}, 0);
        assertNotEquals(checked, unchecked);
        // A checked but disabled set gives the same colour as an empty set with fallback 1. Since
        // the other call's fallback is 0, both must hit a catch-all entry rather than their
        // fallbacks.
        assertEquals(themed.getColorForState(new int[]{android.R.attr.state_checked}, 0), themed.getColorForState(new int[]{}, 1));

        ColorStateList red = ColorStateList.valueOf(Color.RED);
        MaterialRadioButton tinted = attach(red);
        // An explicit tint is kept as the same instance; turning theme colours off then clears it
        // to null.
        assertSame(red, CompoundButtonCompat.getButtonTintList(tinted));
        tinted.setUseMaterialThemeColors(false);
        assertEquals(null, CompoundButtonCompat.getButtonTintList(tinted));
    }

    @Test
    public void rippleColoursAndStates() {
        // A null colour becomes a list whose default is 0, while a non-null list comes back as the
        // same instance.
        assertEquals(0, RippleUtils.sanitizeRippleDrawableColor(null).getDefaultColor());
        ColorStateList blue = ColorStateList.valueOf(Color.BLUE);
        assertSame(blue, RippleUtils.sanitizeRippleDrawableColor(blue));

        RippleDrawable ripple = (RippleDrawable) RippleUtils.RippleHelper.createRipple(activity, 4);
        assertTrue(ripple.findDrawableByLayerId(android.R.id.mask) instanceof InsetDrawable);

        int enabled = android.R.attr.state_enabled;
        // A state set is interactive only when it has enabled plus pressed, focused or hovered;
        // enabled alone, pressed alone or an empty set is not.
        assertTrue(RippleUtils.isInteractiveEnabled(new int[]{android.R.attr.state_pressed, enabled}));
        assertTrue(RippleUtils.isInteractiveEnabled(new int[]{enabled, android.R.attr.state_focused}));
        assertTrue(RippleUtils.isInteractiveEnabled(new int[]{enabled, android.R.attr.state_hovered}));
        assertFalse(RippleUtils.isInteractiveEnabled(new int[]{enabled}));
        assertFalse(RippleUtils.isInteractiveEnabled(new int[]{android.R.attr.state_pressed}));
        assertFalse(RippleUtils.isInteractiveEnabled(new int[]{}));
    }
}
