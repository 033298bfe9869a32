package com.elsatec.player.activities.mobile;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.account.AccountManager;
import app.livechannel.SeriesActionCallbacks;
import app.livechannel.SeriesControlsClickListener;
import app.livechannel.SeriesPlayerListener;
import app.sheet.TaggedRunnable;
import app.ui.ConfirmDialog;
import app.ui.SeriesEpisodesFragment;
import app.util.TimeUtils;

import com.elsatec.player.R;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.models.EpisodeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode player (phone), opened by the season screen as the TV player is: the season's episodes
 * ("episodes"), the chosen one ("episode_pos"), the series ("series_name") and its season ("season_name",
 * "season_pos"). An episode left part way asks whether to resume (SeriesActionCallbacks 0); at its end the
 * next one plays (SeriesPlayerListener), as "Play Next" of the error dialog does (SeriesActionCallbacks 2);
 * back asks before leaving (SeriesActionCallbacks 1). Leaving saves the episode's position in the series
 * resumes and the season and episode on the series. The episodes button lists the season's episodes
 * (SeriesEpisodesFragment); a pick plays it.
 */
public class SeriesMobilePlayer extends PhonePlayerScreen {
    public DialogFragment episodesDialog, resumeDialog, exitDialog;
    public int episodeIndex, seasonPos;
    public List<EpisodeModel> episodes = new ArrayList<>();
    // positionKey: the playing episode's key in the series resumes (as SeasonEpisodeAdapter reads it).
    public String positionKey, seriesName, seasonName;
    // The saved position of the episode, then where it stood when its player was released.
    public long resumePosition;
    public AccountManager sessionStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpPlayerScreen();
        sessionStore = new AccountManager(this);
        playerView.setOnClickListener(new SeriesControlsClickListener(this, 1));
        controlsLayout.setOnClickListener(new SeriesControlsClickListener(this, 0));
        View episodesButton = findViewById(R.id.mobile_player_episodes);
        episodesButton.setVisibility(View.VISIBLE);
        episodesButton.setOnClickListener(v -> {
            SeriesEpisodesFragment fragment = new SeriesEpisodesFragment();
            fragment.callbacks = new SeriesActionCallbacks(this, 2);
            episodesDialog = fragment;
            fragment.show(getSupportFragmentManager(), "fragment_episodes");
        });

        seriesName = getIntent().getStringExtra("series_name");
        seasonName = getIntent().getStringExtra("season_name");
        seasonPos = getIntent().getIntExtra("season_pos", 0);
        episodes = (List<EpisodeModel>) getIntent().getSerializableExtra("episodes");
        episodeIndex = getIntent().getIntExtra("episode_pos", 0);
        progressRunnable = new TaggedRunnable(9, this);
        playEpisode(episodeIndex);
        scheduleHideControls();
    }

    /** Plays episode index of the season; one left part way asks first whether to resume. */
    public void playEpisode(int index) {
        EpisodeModel episode = episodes.get(index);
        positionKey = seriesName + seasonName + episode.getTitle();
        streamUrl = SeriesPlayerActivity.episodeUrl(sessionStore, episode);
        titleText.setText(episode.getTitle());
        retryCount = 0;
        resumePosition = getSavedPosition(positionKey);
        if (resumePosition > 0) {
            ConfirmDialog dialog = ConfirmDialog.newInstance(texts.getResume_to_watch() + " " + TimeUtils.formatTime(resumePosition) + "?", episode.getTitle(), texts.getStr_yes(), texts.getNo());
            dialog.listener = new SeriesActionCallbacks(this, 0);
            resumeDialog = dialog;
            dialog.show(getSupportFragmentManager(), "fragment_resume");
        } else {
            startPlayer(0L, streamUrl);
        }
    }

    public void startPlayer(long position, String url) {
        player = PhonePlayer.start(this, playerView, new SeriesPlayerListener(this), url, position);
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    /** Releases the player, keeping where the episode stood. */
    public void releasePlayer() {
        if (player != null) {
            resumePosition = player.getCurrentPosition();
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    /** The position saved for the episode with this key, 0 when none is. */
    public long getSavedPosition(String key) { return SeriesPlayerActivity.savedPosition(sessionStore, key); }

    /** Keeps the episode's position and progress, and the series' season and episode. */
    public void saveResume() {
        SeriesPlayerActivity.saveResume(sessionStore, positionKey, player != null ? player.getCurrentPosition() : resumePosition, player != null ? player.getDuration() : 0,
                seriesName, seasonPos, episodeIndex);
    }

    /** Back asks before leaving: yes closes (the position is saved on the way out), no shows the controls again. */
    @Override
    public void onBackPressed() {
        exitDialog = askToLeave(new SeriesActionCallbacks(this, 1));
    }

    @Override
    public void onPause() {
        super.onPause();
        saveResume();
        if (isFinishing()) {
            handler.removeCallbacksAndMessages(null);
            releasePlayer();
        }
    }
}
