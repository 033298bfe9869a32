package ui.material;

import app.tls.ColorHelper;

import compat.ButtonTints;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatRadioButton;


/**
 * A {@link AppCompatRadioButton} class which uses theme colors when no other
 * tint color is specified.
 */
public final class ThemedTintCompoundView extends AppCompatRadioButton {

    /**
     * Each row pairs by index with a color in getMaterialThemeColorsTintList. Order matters
     * because a ColorStateList uses the first row that matches the view's state.
     */
    public static final int[][] checkedStates =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
            };

    public boolean useMaterialThemeColors;
    public ColorStateList themeTintList;

    public ThemedTintCompoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is reapplied on attach only when no tint is set, so a tint set elsewhere
        // is kept.
        if (useMaterialThemeColors && ButtonTints.getTint(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Applies a tint built from the theme's colors, or clears the tint.
     *
     * @param useThemeColors True if the theme's tint should be applied.
     * @see #getMaterialThemeColorsTintList()
     */
    public void setUseMaterialThemeColors(boolean useThemeColors) {
        this.useMaterialThemeColors = useThemeColors;
        // Turning theme colors off clears the tint entirely; it does not restore an earlier tint.
        if (useThemeColors) {
            ButtonTints.setTint(this, getMaterialThemeColorsTintList());
        } else {
            ButtonTints.setTint(this, null);
        }
    }

    /**
     * Returns the tint used when {@link #setUseMaterialThemeColors(boolean)} is set to true.
     *
     * <p>The tint blends two theme colors over the surface color and is cached after the first call.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built on first use and reused for the life of the view.
        if (themeTintList == null) {
            // Raw ids of the app's theme color attributes
            int checkedColor = ColorHelper.resolveColor(this, 2130968843);
            int uncheckedColor = ColorHelper.resolveColor(this, 2130968858);
            int surfaceColor = ColorHelper.resolveColor(this, 2130968875);

            // Each color is blended over surfaceColor. Checked and enabled uses checkedColor at 1.
            // Unchecked and enabled uses uncheckedColor at 0.54. Both disabled states use
            // uncheckedColor at 0.38.
            int[] enabledStateList =
                    new int[] {
                            ColorHelper.blend(surfaceColor, checkedColor, 1f),
                            ColorHelper.blend(surfaceColor, uncheckedColor, 0.54f),
                            ColorHelper.blend(surfaceColor, uncheckedColor, 0.38f),
                            ColorHelper.blend(surfaceColor, uncheckedColor, 0.38f),
                    };

            themeTintList = new ColorStateList(checkedStates, enabledStateList);
        }

        return themeTintList;
    }
}
