/*
 * Holds one episode row's poster, title, number, plot and resume progress bar;
 * SeasonEpisodeAdapter looks each view up after inflation and binds them.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ResumeViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView number;
    public TextView plot;
    public ProgressBar progress;
    public ResumeViewHolder(View view) {
        super(view);
    }

}
