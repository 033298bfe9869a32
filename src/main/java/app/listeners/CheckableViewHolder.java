package app.listeners;

import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

/** Row views of a list item, looked up by the adapter that creates it. */
public final class CheckableViewHolder extends RecyclerView.ViewHolder {
    public CheckBox text;

    public CheckableViewHolder(View view) {
        super(view);
    }
}
