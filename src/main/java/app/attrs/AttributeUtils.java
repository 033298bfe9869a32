package app.attrs;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

/** Theme attribute lookups of app.display.DisplayConfig, on Material's public helpers. */
public final class AttributeUtils {

    private AttributeUtils() {
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
