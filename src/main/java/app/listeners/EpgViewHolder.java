package app.listeners;

import android.view.View;
import android.widget.TextView;

public final class EpgViewHolder extends w1.X_2 {
    public TextView time;

    public TextView title;

    public EpgViewHolder(View view) {
        super(view);
    }
}
