/*
 * Chooses the Uri data type by resourceType: 0 for AssetFileDescriptor, 1 for ParcelFileDescriptor
 * and 2 for InputStream. The loader the registry returns for that pair is wrapped together with
 * the held Resources.
 */
package model.loader;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * A {@link ModelLoaderFactory} for resources that delegates to the {@link ModelLoader} for
 * {@link Uri}s of the data type chosen by the resource type.
 */
public final class ResourceUriLoaderFactory implements ModelLoaderFactory {
    public final int resourceType;
    public final Resources  resources;

    public ResourceUriLoaderFactory(Resources resources, int resourceType) {
        this.resourceType = resourceType;
        this.resources = resources;
    }

    @Override
    public final ModelLoader build(ModelLoaderRegistry multiFactory) {
        // Any other type skips the registry and wraps EmptyModelLoader.INSTANCE, so that branch
        // can never raise the registry's no-match exception.
        switch (resourceType) {
            case 0:
                // This lookup throws when no Uri loader for the type is registered and no entry is
                // being built.
                return new MultiModelLoader(resources, multiFactory.buildModelLoader(Uri.class, AssetFileDescriptor.class));
            case 1:
                return new MultiModelLoader(resources, multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
            case 2:
                return new MultiModelLoader(resources, multiFactory.buildModelLoader(Uri.class, InputStream.class));
            default:
                return new MultiModelLoader(resources, EmptyModelLoader.INSTANCE);
        }
    }
}
