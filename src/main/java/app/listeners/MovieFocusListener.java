/*
 * When a card of an actor's credits gains focus it gets the selected rounded background and full
 * size, and the owner adapter's host, cast to MovieCreditCallback, has its activity show that
 * movie. Losing focus restores the plain background and draws the card at 95%. The title's
 * selected state follows focus either way.
 */
package app.listeners;

import android.view.View;

import app.callbacks.MovieCreditCallback;

import com.elsatec.player.R;
import com.elsatec.player.models.MovieCreditModel;

/** A movie of an actor's credits: focus enlarges the card and shows the movie on the screen. */
public final class MovieFocusListener implements View.OnFocusChangeListener {
    public final MultiTypeAdapter owner;
    public final MovieCreditHolder holder;
    public final MovieCreditModel movie;
    public final int position;

    public MovieFocusListener(MultiTypeAdapter owner, MovieCreditHolder holder, MovieCreditModel movie, int position) {
        this.owner = owner;
        this.holder = holder;
        this.movie = movie;
        this.position = position;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        View itemView = holder.itemView;
        holder.title.setSelected(hasFocus);
        if (hasFocus) {
            itemView.setBackgroundResource(R.drawable.rounded_media_selected);
            // Unfocused cards are scaled to 0.95, so a focused card stands about 5% larger than
            // its neighbours without exceeding its laid-out size.
            itemView.setScaleX(1.0f);
            itemView.setScaleY(1.0f);
            ((MovieCreditCallback) owner.host).activity.showMovie(movie);
        } else {
            itemView.setBackgroundResource(R.drawable.rounded_media);
            itemView.setScaleX(0.95f);
            itemView.setScaleY(0.95f);
        }
    }
}
