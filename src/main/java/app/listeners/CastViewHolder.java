/*
 * Holds a cast row's name text and rounded poster; ContentAdapter assigns both after inflation,
 * since the constructor leaves them null.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CastViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public RoundedImageView poster;

    public CastViewHolder(View view) {
        super(view);
    }
}
