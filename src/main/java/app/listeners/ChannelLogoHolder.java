/*
 * Holds the five views of one checkable channel row; ChannelAdapter assigns all five right after
 * inflating item_channel_check.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelLogoHolder extends RecyclerView.ViewHolder {
    public ImageView logoView;
    public TextView titleView;
    public ImageView iconView;
    public ImageView badgeView;
    public ImageView lockView;

    public ChannelLogoHolder(View view) {
        super(view);
    }
}
