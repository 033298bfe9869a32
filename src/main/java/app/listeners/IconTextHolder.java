/*
 * Holds a row's icon, check icon and title; the constructor looks none of them up, so all three
 * stay null until the creator assigns them.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconTextHolder extends RecyclerView.ViewHolder {
    public ImageView checkIcon;
    public ImageView iconView;
    public TextView titleView;

    public IconTextHolder(View view) {
        super(view);
    }
}
