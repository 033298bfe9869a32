package app.listeners;

import android.view.View;
import android.widget.TextView;

public final class TextViewHolder extends w1.X_2 {
    public TextView title;
    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
