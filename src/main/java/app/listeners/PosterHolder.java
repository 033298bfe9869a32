/*
 * Holds a poster image and an icon; the constructor looks neither up, so both stay null until
 * assigned.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class PosterHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public RoundedImageView posterView;

    public PosterHolder(View view) {
        super(view);
    }
}
