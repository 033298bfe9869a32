/*
 * Holds an episode strip tile's views, including the indicator EpisodeAdapter shows only on the
 * selected position; each field stays null until the adapter assigns it.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class SeriesViewHolder extends RecyclerView.ViewHolder {
    public RoundedImageView poster;
    public TextView title;
    public ImageView indicator;
    public RoundedImageView logo;

    public SeriesViewHolder(View view) {
        super(view);
    }
}
