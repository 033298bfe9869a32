package app.listeners;

import android.view.View;
import android.widget.TextView;

public final class SubtitleViewHolder extends w1.X_2 {
    public TextView title;

    public TextView subtitle;

    public SubtitleViewHolder(View view) {
        super(view);
    }
}
