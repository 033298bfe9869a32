/*
 * Caches the title and count views of a category row once, at creation, so each bind reuses them;
 * both category layouts must contain these ids, or the fields are null.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.elsatec.player.R;

public final class CategoryCountHolder extends RecyclerView.ViewHolder {
    public final TextView countView;
    public final TextView titleView;

    public CategoryCountHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.tv_movie_category);
        this.countView = (TextView) view.findViewById(R.id.channel_count);
    }
}
