package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

public final class TextHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    /**
     * textView is not assigned here and stays null until set after construction.
     */
    public TextHolder(View view) {
        super(view);
    }
}
