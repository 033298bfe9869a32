/*
 * Holds a title and a subtitle text view for one row; both stay null until assigned.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

public final class SubtitleViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public TextView subtitle;

    public SubtitleViewHolder(View view) {
        super(view);
    }
}
