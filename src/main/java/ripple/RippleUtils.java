/*
 * Static helpers for ripple effects. sanitizeRippleDrawableColor turns a null ripple color into
 * transparent and logs a warning on API 22 to 27 for a transparent default color paired with a
 * visible pressed color. RippleHelper.createRipple builds an oval ripple colored from the theme's
 * colorControlHighlight. isInteractiveEnabled tests a drawable state array for enabled plus an
 * interaction state.
 */
package ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import com.viewer.dvmaxtv.app.R;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.resources.MaterialAttributes;

public final class RippleUtils {
    public static final int[] enabledPressedState = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleUtils.class.getSimpleName();

    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList rippleColor) {
        if (rippleColor != null) {
            int sdk = Build.VERSION.SDK_INT;
            // The input is returned unchanged in every case; this check only logs a warning.
            if (sdk >= 22 && sdk <= 27 && Color.alpha(rippleColor.getDefaultColor()) == 0
                    && Color.alpha(rippleColor.getColorForState(enabledPressedState, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
            return rippleColor;
        }
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    public static final class RippleHelper {
        public static Drawable createRipple(Context context, int size) {
            return buildRipple(context, size);
        }

        private static Drawable buildRipple(Context context, int size) {
            GradientDrawable rippleMask = new GradientDrawable();
            rippleMask.setColor(Color.WHITE);
            rippleMask.setShape(GradientDrawable.OVAL);
            // The white oval only limits where the ripple draws. Its color is irrelevant, and an
            // inset of 8 shrinks it by 8 pixels on every side.
            InsetDrawable mask = new InsetDrawable(rippleMask, size, size, size, size);
            ColorStateList rippleColor = ColorStateList.valueOf(Color.TRANSPARENT);
            // The highlight may resolve to a color resource, read as a state list, or to a raw
            // color in value.data. When it resolves to nothing, the ripple stays transparent.
            TypedValue value = MaterialAttributes.resolve(context, R.attr.colorControlHighlight);
            ColorStateList rippleColor2 = null;
            if (value != null) {
                if (value.resourceId != 0) {
                    rippleColor2 = AppCompatResources.getColorStateList(context, value.resourceId);
                } else {
                    rippleColor2 = ColorStateList.valueOf(value.data);
                }
            }
            if (rippleColor2 == null) {
                rippleColor2 = rippleColor;
            }
            // With no content drawable, only the ripple inside the mask is drawn.
            return new RippleDrawable(rippleColor2, null, mask);
        }
    }

    /**
     * True only if the array holds state_enabled and at least one of state_focused, state_pressed or
     * state_hovered. Order and duplicates don't matter, and an empty array gives false.
     */
    public static boolean isInteractiveEnabled(final int[] drawableState) {
        boolean result = false;
        int length = drawableState.length;
        boolean enabled = false;
        boolean focused = false;
        // For example, {state_pressed, state_enabled} sets both flags and gives true, while
        // {state_enabled} alone gives false.
        for (int i = 0; i < length; i++) {
            int state = drawableState[i];
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                focused = true;
            }
        }
        if (enabled && focused) {
            result = true;
        }
        return result;
    }
}
