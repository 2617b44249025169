/*
 * Radio button that can take its tint from Material theme colors. The constructor wraps the
 * context in the Material theme overlay, applies any buttonTint from XML and records the
 * useMaterialThemeColors flag. The theme tint is applied only in onAttachedToWindow and only when
 * no tint is set by then. The tint list is built once from the theme colors and cached in
 * tintList.
 */
package material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.viewer.dvmaxtv.app.R;

import com.google.android.material.color.MaterialColors;

import common.AppUtils;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.internal.ThemeEnforcement;

import androidx.core.widget.CompoundButtonCompat;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Order matters: a ColorStateList uses the first state set that matches, and each row pairs
     * with the color at the same index in getMaterialThemeColorsTintList.
     */
    public static final int[][] checkedStates = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The overlay-wrapped context lets Material theme attributes resolve even inside a
        // non-Material theme.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        Context themedContext = getContext();
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, AppUtils.MATERIAL_RADIO_BUTTON_ATTRS, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // The indexes come from R, as the build orders the attributes by their ids.
        if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, a, R.styleable.MaterialRadioButton_buttonTint));
        }
        this.useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }

    /**
     * Built on first use and then reused, so theme colors changed after that point are not picked
     * up.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int controlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            // Checked and enabled uses the activated color at full opacity over the surface color.
            // Unchecked and enabled uses on-surface at 54%, and both disabled states use
            // on-surface at 38%.
            this.tintList = new ColorStateList(checkedStates, new int[]{MaterialColors.layer(colorSurface, controlActivated, 1.0f), MaterialColors.layer(colorSurface, colorOnSurface, 0.54f), MaterialColors.layer(colorSurface, colorOnSurface, 0.38f), MaterialColors.layer(colorSurface, colorOnSurface, 0.38f)});
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit tint, from XML or code, wins over the theme colors.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean themeColors) {
        this.useMaterialThemeColors = themeColors;
        // Passing false clears the tint to null rather than restoring an earlier XML tint.
        CompoundButtonCompat.setButtonTintList(this, themeColors ? getMaterialThemeColorsTintList() : null);
    }
}
