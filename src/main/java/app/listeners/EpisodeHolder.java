package app.listeners;

import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

/** Row views of a list item, looked up by the adapter that creates it. */
public final class EpisodeHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView poster;
    public ImageView logo;

    public EpisodeHolder(View view) {
        super(view);
    }
}
