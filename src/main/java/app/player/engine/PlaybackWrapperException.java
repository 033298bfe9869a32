package app.player.engine;

/**
 * Checked exception carrying a message and its underlying cause.
 */
public final class PlaybackWrapperException extends Exception {
    public PlaybackWrapperException(String str, Throwable th) {
        super(str, th);
    }
}
