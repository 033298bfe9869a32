/*
 * Holds the text and image views of a movie row; the constructor looks none of them up, so every
 * field stays null until the creator sets it.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

public final class MovieHolder extends RecyclerView.ViewHolder {
    public ImageView leftIcon;
    public TextView subtitleView;
    public TextView titleView;
    public ImageView rightIcon;
    public TextView name;
    public ImageView background;
    public ImageView poster;
    public TextView rating;

    public MovieHolder(View view) {
        super(view);
    }
}
