/*
 * Holds a single title view, which CategoryAdapter assigns after inflating a category row.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
