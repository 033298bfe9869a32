/*
 * Exposes one shared ResultCallback, built with argument 0, as an implicit static constant.
 */
package app.player.engine;

public interface PlaybackDefaults {
    ResultCallback DEFAULT_INSTANCE = new ResultCallback(0);
}
