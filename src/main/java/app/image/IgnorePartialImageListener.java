/*
 * Returning false makes ImageDecoder throw on incomplete image data instead of keeping a partial
 * image.
 */
package app.image;

import android.graphics.ImageDecoder;

public final class IgnorePartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
