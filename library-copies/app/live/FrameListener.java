/*
 * Forwards SurfaceTexture frame-ready callbacks to a FrameRenderer by raising its frameAvailable
 * flag.
 */
package app.live;

import android.graphics.SurfaceTexture;

public final class FrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final FrameRenderer owner;

    public FrameListener(FrameRenderer listener) {
        this.owner = listener;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only sets the flag; no frame is read or drawn here.
        this.owner.frameAvailable.set(true);
    }
}
