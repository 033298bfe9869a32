/*
 * Maps an integer kind to a loader. Kinds 4 to 6, and any kind above 6 or below 0, ask the passed
 * registry for a Uri or UrlModel loader and wrap it. The other kinds build their loader without a
 * registry lookup.
 */
package model.loader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import source.ConvertingLoader;

import java.io.InputStream;

/**
 * Builds the {@link ModelLoader} chosen by its kind, mostly by delegating to the loaders
 * registered for {@link Uri} or {@link UrlModel} models.
 */
public final class LoaderFactory implements ModelLoaderFactory {
    /**
     * Kind 0, so build returns the shared EmptyModelLoader.INSTANCE on every call.
     */
    public static final LoaderFactory INSTANCE = new LoaderFactory(0);
    public final int kind;

    public LoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ModelLoader build(ModelLoaderRegistry multiFactory) {
        // The registry calls build while this factory's entry is marked in progress, so a nested
        // buildModelLoader skips that entry. The lookup throws when no entry matches and none was
        // skipped.
        switch (kind) {
            case 0:
                return EmptyModelLoader.INSTANCE;
            case 1:
                return new ConvertingLoader(1, new ListPool(0));
            case 2:
                return new ConvertingLoader(1, new ListPool(1));
            case 3:
                return new EmptyModelLoader(1);
            case 4:
                return new StringUriLoader(multiFactory.buildModelLoader(Uri.class, AssetFileDescriptor.class), 0);
            case 5:
                return new StringUriLoader(multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class), 0);
            case 6:
                return new StringUriLoader(multiFactory.buildModelLoader(Uri.class, InputStream.class), 0);
            // Kind 7 and every other unmatched value, negatives included, end here.
            default:
                return new UrlStreamLoader(multiFactory.buildModelLoader(UrlModel.class, InputStream.class));
        }
    }
}
