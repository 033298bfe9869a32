/*
 * Supplies a new, unstarted HandlerThread whose name comes from KeyHandler.concat on j and one of
 * two prefixes, with i choosing the prefix.
 */
package app.player.engine;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements functions.ValueSupplier {
    public final int i;
    public final int j;

    /**
     * The arguments are stored crossed: the first becomes j and the second becomes i.
     */
    public HandlerThreadFactory(int i, int i2) {
        this.i = i2;
        this.j = i;
    }

    @Override // functions.ValueSupplier
    public final Object get() {
        switch (this.i) {
            case 0:
                return new HandlerThread(KeyHandler.concat(this.j, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(KeyHandler.concat(this.j, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
