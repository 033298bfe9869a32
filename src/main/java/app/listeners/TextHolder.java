package app.listeners;

import android.view.View;
import android.widget.TextView;

public final class TextHolder extends w1.X_2 {
    public TextView textView;

    /**
     * textView is not assigned here and stays null until set after construction.
     */
    public TextHolder(View view) {
        super(view);
    }
}
