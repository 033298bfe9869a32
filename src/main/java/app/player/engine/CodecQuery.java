/*
 * Abstraction over the device codec list: count codecs, fetch one by index, check availability,
 * and test whether a feature is supported or required for given capabilities.
 */
package app.player.engine;

import android.media.MediaCodecInfo;

public interface CodecQuery {
    MediaCodecInfo getCodecInfo(int index);

    boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities);

    int getCodecCount();

    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean isAvailable();
}
