/*
 * Glide transformation that returns its input resource untouched and adds nothing to the disk
 * cache key, so it changes neither the image nor cache lookups; one shared INSTANCE serves every
 * caller.
 */
package app.image;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;

public final class NoOpTransformation implements Transformation {
    public static final NoOpTransformation INSTANCE = new NoOpTransformation();

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        //noop
    }
}
