/*
 * Builds the Media3 parts a player needs. It keeps one HTTP source factory, created on first use,
 * that follows redirects between http and https. Each general data source factory wraps that HTTP
 * factory, and the renderers factory either prefers extension decoders or keeps them as a
 * fallback.
 */
package app.media;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;

// The player's data sources and renderers, shared by the live screens.
public final class MediaComponents {
    private static HttpDataSource.Factory httpDataSourceFactory;

    /**
     * Synchronized lazy creation: the first caller builds the factory, and every later call, from
     * any thread, gets that same instance.
     */
    public static synchronized HttpDataSource.Factory getHttpDataSourceFactory(Context context) {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        }
        return httpDataSourceFactory;
    }

    /**
     * A new DefaultDataSource factory is made on each call; it reads local files, assets and
     * content URIs itself and passes http(s) URIs to the shared HTTP factory.
     */
    public static DataSource.Factory getDataSourceFactory(Context context) {
        return new DefaultDataSource.Factory(context.getApplicationContext(), getHttpDataSourceFactory(context));
    }

    /**
     * With true, extension renderers are tried before the platform's; with false they are still
     * added, but after the platform's.
     */
    public static RenderersFactory createRenderersFactory(Context context, boolean preferExtensionRenderer) {
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(preferExtensionRenderer
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }
}
