package app.callbacks;

import app.ui.PlayNextListener;

import com.elsatec.player.activities.SeriesPlayerActivity;

/**
 * Buttons of SeriesPlayerActivity's playback-error dialog (built with kind 2): leaving closes the
 * player; "Play Next" plays the season's next episode, if there is one. The same as
 * SeriesActionCallbacks kind 2 does for SeriesMobilePlayer.
 */
public final class SeriesPlayerCallback implements PlayNextListener {
    public final int kind;
    public final SeriesPlayerActivity activity;

    public SeriesPlayerCallback(SeriesPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onExit() {
        activity.finish();
    }

    @Override
    public void onPlayNext() {
        if (activity.episodeIndex < activity.episodes.size() - 1) {
            activity.episodeIndex++;
            activity.releasePlayer();
            activity.playEpisode(activity.episodeIndex);
        }
    }
}
