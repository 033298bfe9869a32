package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class SeriesViewHolder extends w1.X_2 {
    public RoundedImageView poster;
    public TextView title;
    public ImageView indicator;
    public RoundedImageView logo;

    public SeriesViewHolder(View view) {
        super(view);
    }
}
