package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a stream logo or poster by URL into a card's two image views (background and picture). */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, ImageView background, String url, ImageView image) {
        Glide.with(context).load(url).into(image);
        Glide.with(context).load(url).into(background);
    }
}
