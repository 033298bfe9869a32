/*
 * Caches the views of a movie card once at creation: poster and backdrop images, title, favourite
 * icon, progress bar and rating. SeriesGridAdapter fills them when it binds movies, and
 * FocusChangeHandler restyles the title and item view.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elsatec.player.R;

public final class MovieCardHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView backdropView;
    public final ImageView favoriteIcon;
    public final RoundedImageView posterView;
    public final ProgressBar progressBar;
    public final TextView ratingView;
    public final TextView titleView;

    public MovieCardHolder(View view) {
        super(view);
        this.posterView = (RoundedImageView)view.findViewById(R.id.poster);
        this.backdropView = (RoundedImageView)view.findViewById(R.id.background_poster);
        this.titleView = (TextView)view.findViewById(R.id.tv_movie_category);
        this.favoriteIcon = (ImageView)view.findViewById(R.id.iv_favorite);
        // Shown only for a non-zero play position; SeriesGridAdapter hides it when getPro() is 0.
        this.progressBar = (ProgressBar)view.findViewById(R.id.continue_play_pos);
        this.ratingView = (TextView)view.findViewById(R.id.movie_rating);
    }
}
