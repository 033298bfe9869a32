package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class CastViewHolder extends w1.X_2 {
    public TextView title;
    public RoundedImageView poster;

    public CastViewHolder(View view) {
        super(view);
    }
}
