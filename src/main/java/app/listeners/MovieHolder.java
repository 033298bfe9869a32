package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class MovieHolder extends w1.X_2 {
    public ImageView leftIcon;
    public TextView subtitleView;
    public TextView titleView;
    public ImageView rightIcon;

    /**
     * Fields are not assigned here and stay null until set after construction.
     */
    public MovieHolder(View view) {
        super(view);
    }
}
