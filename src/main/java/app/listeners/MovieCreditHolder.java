package app.listeners;

import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

/** Row views of a list item, looked up by the adapter that creates it. */
public final class MovieCreditHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ProgressBar progress;
    public RoundedImageView poster;
    public RoundedImageView backdrop;

    public MovieCreditHolder(View view) {
        super(view);
    }
}
