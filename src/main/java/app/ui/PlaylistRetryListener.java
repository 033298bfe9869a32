package app.ui;

/**
 * Retries the playlist request of AddPlaylistFragment from the no-connection dialog.
 */
public final class PlaylistRetryListener implements RetryListener {
    public final int type;
    public final Object target;

    public PlaylistRetryListener(int kind, Object target) {
        this.type = kind;
        this.target = target;
    }

    @Override // app.ui.RetryListener
    public void onRetry() {
        AddPlaylistFragment addPlaylistFragment = ((AddPlaylistFragment) this.target);
        addPlaylistFragment.submitPlaylist(addPlaylistFragment.playlistId);
    }
}
