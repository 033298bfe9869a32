/*
 * Turns a String path or URI into an android Uri, or a URL into a UrlModel. Width, height and
 * options go to the wrapped loader unchanged.
 */
package model.loader;

import android.net.Uri;
import android.text.TextUtils;

import options.LoadOptions;

import java.io.File;
import java.net.URL;

/**
 * Loads String models as {@link Uri}s, or {@link URL} models as {@link UrlModel}s, through a
 * wrapped {@link ModelLoader}.
 */
public final class StringUriLoader implements ModelLoader {
    public final int kind;
    public final ModelLoader loader;

    public StringUriLoader(ModelLoader loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final LoadResult buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch (kind) {
            case 0:
                Uri uri = null;
                // TextUtils.isEmpty covers both null and "", and either one leaves uri null, so
                // the method returns null.
                if (TextUtils.isEmpty((String) model)) {
                } else if (((String) model).charAt(0) == '/') {
                    // A leading slash, as in "/sdcard/a.jpg", is read as an absolute file path and
                    // gives a file Uri.
                    uri = Uri.fromFile(new File((String) model));
                } else {
                    uri = Uri.parse((String) model);
                    if (uri.getScheme() == null) {
                        uri = Uri.fromFile(new File((String) model));
                    }
                }
                // The wrapped loader's handles check is made here, because this class's own
                // handles accepts every model.
                if (uri != null && this.loader.handles(uri)) {
                    return this.loader.buildLoadData(uri, width, height, options);
                }
                return null;
            default:
                // Every kind other than 0 casts the model to URL, so a model that is not a URL
                // throws ClassCastException.
                return this.loader.buildLoadData(new UrlModel((URL) model), width, height, options);
        }
    }

    @Override
    public final boolean handles(Object model) {
        switch (kind) {
            case 0:
                return true;
        }
        return true;
    }
}
