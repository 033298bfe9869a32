package app.ui;

/**
 * Retries the playlist request of AddPlaylistFragment from the no-connection dialog.
 */
public final class PlaylistRetryListener implements RetryListener {
    public final int type;
    public final Object target;

    public PlaylistRetryListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // app.ui.RetryListener
    public void onRetry() {
        AddPlaylistFragment addPlaylistFragment = ((AddPlaylistFragment) this.target);
        addPlaylistFragment.submitPlaylist(addPlaylistFragment.playlistId);
    }
}
