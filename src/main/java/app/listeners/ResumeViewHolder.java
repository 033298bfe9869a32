package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ResumeViewHolder extends w1.X_2 {
    public ImageView icon;
    public TextView title;
    public TextView number;
    public TextView plot;
    public ProgressBar progress;
    public ResumeViewHolder(View view) {
        super(view);
    }

}
