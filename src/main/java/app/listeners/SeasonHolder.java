package app.listeners;

import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

/** Row views of a list item, looked up by the adapter that creates it. */
public final class SeasonHolder extends RecyclerView.ViewHolder {
    public TextView name;

    public SeasonHolder(View view) {
        super(view);
    }
}
