package app.listeners;

import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

/** Row views of a list item, looked up by the adapter that creates it. */
public final class CatchUpHolder extends RecyclerView.ViewHolder {
    public TextView time;
    public TextView selectedIndicator;
    public TextView title;
    public TextView description;
    public ImageView archiveIcon;

    public CatchUpHolder(View view) {
        super(view);
    }
}
