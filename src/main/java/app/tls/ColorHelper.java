package app.tls;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/** Theme colours of ui.material.ThemedTintCompoundView, on Material's public helpers. */
public final class ColorHelper {

    private ColorHelper() {
    }

    public static int resolveColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    // surface with color laid over it at the given alpha
    public static int blend(int surface, int color, float alpha) {
        return MaterialColors.layer(surface, color, alpha);
    }
}
