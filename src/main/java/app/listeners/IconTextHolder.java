package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconTextHolder extends w1.X_2 {
    public ImageView checkIcon;
    public ImageView iconView;
    public TextView titleView;

    /**
     * Fields are not assigned here and stay null until set after construction.
     */
    public IconTextHolder(View view) {
        super(view);
    }
}
