package app.listeners;

import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

/** Row views of a list item, looked up by the adapter that creates it. */
public final class ChannelRowHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public TextView num;
    public ImageView icon;
    public ImageView logo;
    public ImageView favoriteIcon;
    public ImageView archiveIcon;
    public ImageView lockIcon;

    public ChannelRowHolder(View view) {
        super(view);
    }
}
