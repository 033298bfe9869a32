/*
 * Checked exception carrying a message and the underlying cause it wraps.
 */
package app.player.engine;

public final class PlaybackWrapperException extends Exception {
    public PlaybackWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
