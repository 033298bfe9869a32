/*
 * Reads layout settings once from the context's theme attributes into final fields: a large-layout
 * flag, column, row and spacing counts, and the screen density. false and 0 are passed as the
 * defaults for the attribute lookups.
 */
package app.display;

import android.content.Context;

import com.elsatec.player.R;

import app.attrs.AttributeUtils;
import app.tls.ThemeAttributes;

public final class DisplayConfig {
    /**
     * Math.round(5.1) rounds to 5, so DEFAULT_PADDING is 5.
     */
    public static final int DEFAULT_PADDING = (int) Math.round(5.1);
    public final boolean prefersLargeLayout;
    public final int columns;
    public final int rows;
    public final int itemSpacing;
    public final float density;

    public DisplayConfig(Context context) {
        boolean largeLayout = AttributeUtils.resolveBoolean(context, R.attr.content_details, false);
        int colCount = ThemeAttributes.getInt(context, R.attr.corner_token, 0);
        int rowCount = ThemeAttributes.getInt(context, R.attr.content_grid, 0);
        int spacing = ThemeAttributes.getInt(context, R.attr.content_container, 0);
        // density comes from the display metrics, not the theme, so it reflects the current
        // screen.
        float dpr = context.getResources().getDisplayMetrics().density;
        this.prefersLargeLayout = largeLayout;
        this.columns = colCount;
        this.rows = rowCount;
        this.itemSpacing = spacing;
        this.density = dpr;
    }
}
