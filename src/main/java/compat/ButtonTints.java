/*
 * Static pass-throughs to AndroidX CompoundButtonCompat for reading and setting a compound
 * button's tint list.
 */
package compat;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

/** The button tint of ui.material.ThemedTintCompoundView, on AndroidX's public helper. */
public final class ButtonTints {

    /**
     * Private, so this holder of static helpers is never instantiated.
     */
    private ButtonTints() {
    }

    public static ColorStateList getTint(CompoundButton button) {
        return CompoundButtonCompat.getButtonTintList(button);
    }

    public static void setTint(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }
}
