package app.listeners;

import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

/** Row views of a list item, looked up by the adapter that creates it. */
public final class SeriesHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public ImageView background;
    public ImageView poster;
    public TextView rating;

    public SeriesHolder(View view) {
        super(view);
    }
}
