/*
 * Builds a ripple background that is clipped to a white oval mask, inset on every side by the
 * given padding. The ripple colour comes from a theme attribute when it resolves, and is
 * transparent otherwise. create is the only public entry point and passes straight to buildRipple,
 * which asks resolveThemeRippleColor for the colour.
 */
package app.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.resources.MaterialAttributes;

public abstract class RippleBackgroundFactory {

    public static Drawable create(Context context, int padding) {
        return buildRipple(context, padding);
    }

    private static Drawable buildRipple(Context context, int padding) {
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(Color.WHITE);
        mask.setShape(GradientDrawable.OVAL);

        // The same inset on all four sides shrinks the oval evenly: padding 8 on a 48x48 view
        // leaves a 32x32 circle.
        Drawable inset = new InsetDrawable(mask, padding, padding, padding, padding);

        ColorStateList defaultRipple = ColorStateList.valueOf(Color.TRANSPARENT);
        ColorStateList themeRipple = resolveThemeRippleColor(context);

        ColorStateList rippleColor = themeRipple != null ? themeRipple : defaultRipple;

        // The content is null, so the drawable shows only the ripple, and the inset oval bounds
        // where it spreads.
        return new RippleDrawable(rippleColor, null, inset);
    }

    private static ColorStateList resolveThemeRippleColor(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, 2130968844);
        if (typedValue == null) return null;
        // A non-zero resource id means the attribute points to a colour resource, which may be a
        // state list; otherwise data holds the raw colour.
        if (typedValue.resourceId != 0) {
            return AppCompatResources.getColorStateList(context, typedValue.resourceId);
        }
        return ColorStateList.valueOf(typedValue.data);
    }
}
