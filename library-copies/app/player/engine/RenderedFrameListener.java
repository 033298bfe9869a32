/*
 * Forwards MediaCodec frame-rendered events to a FrameRenderHandler, either directly or through
 * its Handler, depending on the platform SDK level.
 */
package app.player.engine;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class RenderedFrameListener implements MediaCodec.OnFrameRenderedListener {
    public final int variant;
    public final video.FrameRenderHandler renderHandler;

    public RenderedFrameListener(CodecAdapter adapter, video.FrameRenderHandler frameRenderHandler, int i) {
        this.variant = i;
        this.renderHandler = frameRenderHandler;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        int i = this.variant;
        video.FrameRenderHandler frameHandler = this.renderHandler;
        switch (i) {
            case 0:
                Handler handler = frameHandler.handler;
                // From SDK 30 the presentation time goes straight to onRendered, and earlier
                // versions post it to the handler instead.
                if (common.MediaUtil.sdkInt >= 30) {
                    frameHandler.onRendered(presentationTimeUs);
                    return;
                } else {
                    // Message args are ints, so the 64-bit time is split into the high 32 bits in
                    // arg1 and the low 32 bits in arg2, so 0x100000002 gives arg1 1 and arg2 2.
                    // Sending at the front of the queue puts it ahead of pending messages.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                }
            default:
                Handler handler2 = frameHandler.handler;
                if (common.MediaUtil.sdkInt >= 30) {
                    frameHandler.onRendered(presentationTimeUs);
                    return;
                } else {
                    handler2.sendMessageAtFrontOfQueue(Message.obtain(handler2, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                }
        }
    }
}
