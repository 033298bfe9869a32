/*
 * Callback pair for the next-episode dialog: one for exiting, one for playing next.
 */
package app.ui;

public interface PlayNextListener {
    void onExit();

    void onPlayNext();
}
