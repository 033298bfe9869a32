/*
 * Caches the views of a series card once at creation: poster, backdrop, title, favourite icon and
 * rating. It mirrors MovieCardHolder without a progress bar. SeriesGridAdapter inflates the same
 * grid and list layouts for both, so those layouts carry all of these ids.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elsatec.player.R;

public final class SeriesCardHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView backdropView;
    public final ImageView favoriteIcon;
    public final RoundedImageView posterView;
    public final TextView ratingView;
    public final TextView titleView;

    public SeriesCardHolder(View view) {
        super(view);
        this.posterView = (RoundedImageView)view.findViewById(R.id.poster);
        this.backdropView = (RoundedImageView)view.findViewById(R.id.background_poster);
        this.titleView = (TextView)view.findViewById(R.id.tv_movie_category);
        this.favoriteIcon = (ImageView)view.findViewById(R.id.iv_favorite);
        this.ratingView = (TextView)view.findViewById(R.id.movie_rating);
    }
}
