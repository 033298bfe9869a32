package app.tls;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/** Theme colour lookups of app.display.DisplayConfig, on Material's public helpers. */
public final class ThemeAttributes {

    private ThemeAttributes() {
    }

    public static int getInt(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }
}
