/*
 * Holds a catch-up EPG row's time and title views, which CategoryAdapter fills after inflating.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

public final class EpgViewHolder extends RecyclerView.ViewHolder {
    public TextView time;

    public TextView title;

    public EpgViewHolder(View view) {
        super(view);
    }
}
