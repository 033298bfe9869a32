package com.elsatec.player.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import app.account.AccountManager;
import app.account.AccountStore;
import app.callbacks.ActivityCallbacks;
import app.callbacks.ChoiceCallback;
import app.callbacks.SeriesPlayerListener;
import app.dispatch.JsonCallback;
import app.dispatch.SubtitleService;
import app.listeners.EpisodeAdapter;
import app.listeners.IgnoredWriteCallback;
import app.livechannel.ChannelRepository;
import app.sheet.TaggedRunnable;
import app.util.TimeUtils;

import com.elsatec.player.R;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.ResumeModel;
import com.elsatec.player.models.WordModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode player (TV), opened by SeasonActivity's episode list with the season's episodes ("episodes"),
 * the chosen one ("episode_pos"), the series ("series_name") and its season ("season_name",
 * "season_pos"). An episode starts where it was left; leaving saves its position in the series
 * resumes (under the key SeasonEpisodeAdapter reads) and the season and episode on the series.
 * The controls' episodes button shows the season's episodes (episodePanel); choosing one plays it (ChoiceCallback 6).
 * The audio button chooses the audio track (PlayerSelectionListener 1), the aspect button the picture's aspect (ActivityCallbacks).
 */
public class SeriesPlayerActivity extends AppCompatActivity implements JsonCallback {
    public ExoPlayer player;
    public PlayerView playerView;
    public AspectRatioFrameLayout aspectFrame;
    public TextView elapsedText, durationText, infoText, titleText;
    public SeekBar seekBar;
    public View controlsView, progressView, messageView, episodePanel;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable, hideControlsRunnable, infoRunnable;
    public int aspectIndex, infoMode, retryCount, selectedTrackIndex, episodeIndex, focusedEpisode;
    public List<EpisodeModel> episodes = new ArrayList<>();
    public String streamUrl, episodeId, seriesName, seasonName;
    public int seasonPos;
    public long resumePosition;
    /** Where the player stood when the screen stopped (onRestart plays on from there); -1: none played. */
    public long restartPosition = -1;
    public AccountManager sessionStore;
    public WordModels labels;
    public Button subtitleButton, audioButton;
    /** The subtitle chosen from the subtitle service for the playing episode, shown with the stream. */
    public MediaItem.SubtitleConfiguration subtitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_player);
        sessionStore = new AccountManager(this);
        labels = AccountStore.getWordModels(this);
        playerView = findViewById(R.id.player_view);
        MoviePlayerActivity.styleSubtitles(sessionStore, playerView);
        aspectFrame = playerView.findViewById(androidx.media3.ui.R.id.exo_content_frame);
        progressView = findViewById(R.id.player_loading);
        messageView = findViewById(R.id.player_message);
        infoText = findViewById(R.id.player_info);
        controlsView = findViewById(R.id.controls_overlay);
        titleText = findViewById(R.id.title_text);
        seekBar = findViewById(R.id.seek_bar);
        elapsedText = findViewById(R.id.elapsed_text);
        durationText = findViewById(R.id.duration_text);
        subtitleButton = findViewById(R.id.series_subtitle);
        subtitleButton.setText(labels.getSubtitle());
        subtitleButton.setOnClickListener(v -> SubtitleService.search(this, episodes.get(episodeIndex).getTitle(), selectedTrackIndex, 1));
        audioButton = findViewById(R.id.series_audio);
        audioButton.setText(labels.getAudio_track());
        audioButton.setOnClickListener(v -> MoviePlayerActivity.chooseAudioTrack(this, player, labels, selectedTrackIndex, 1));
        findViewById(R.id.series_aspect).setOnClickListener(v -> MoviePlayerActivity.chooseAspect(this, aspectIndex, new ActivityCallbacks(this)));

        seriesName = getIntent().getStringExtra("series_name");
        seasonName = getIntent().getStringExtra("season_name");
        seasonPos = getIntent().getIntExtra("season_pos", 0);
        episodes = (List<EpisodeModel>) getIntent().getSerializableExtra("episodes");
        episodeIndex = getIntent().getIntExtra("episode_pos", 0);

        episodePanel = findViewById(R.id.series_episode_panel);
        EpisodeAdapter episodeAdapter = new EpisodeAdapter(0);
        episodeAdapter.context = this;
        episodeAdapter.episodes = episodes;
        episodeAdapter.season = seasonPos;
        episodeAdapter.listener = new ChoiceCallback(this, 6);
        ((RecyclerView) episodePanel).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) episodePanel).setAdapter(episodeAdapter);
        findViewById(R.id.series_episodes).setOnClickListener(v -> {
            episodeAdapter.selectedPosition = episodeIndex;
            episodeAdapter.notifyDataSetChanged();
            episodePanel.setVisibility(View.VISIBLE);
        });

        progressRunnable = new TaggedRunnable(6, this);
        hideControlsRunnable = () -> {
            updateControls(false);
            episodePanel.setVisibility(View.GONE);
        };
        playEpisode(episodeIndex);
        restartHideTimer();
    }

    /** Plays episode index of the season from its saved position. */
    public void playEpisode(int index) {
        EpisodeModel episode = episodes.get(index);
        // The episode's key in the series resumes, as SeasonEpisodeAdapter reads it.
        episodeId = seriesName + seasonName + episode.getTitle();
        streamUrl = episodeUrl(sessionStore, episode);
        titleText.setText(episode.getTitle());
        subtitle = null;
        retryCount = 0;
        resumePosition = getSavedPosition(episodeId);
        startPlayback(resumePosition, streamUrl);
    }

    public void startPlayback(long position, String url) {
        progressView.setVisibility(View.VISIBLE);
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new SeriesPlayerListener(this));
        playerView.setPlayer(player);
        player.setMediaItem(SubtitleService.item(url, subtitle), position);
        player.prepare();
        player.play();
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    /** The stream URL of an episode of the playlist (also the phone's player's). */
    public static String episodeUrl(AccountManager store, EpisodeModel episode) {
        if (store.isDirectUrl()) {
            return episode.getUrl();
        }
        return store.getBaseUrl() + "/series/" + store.getUsername() + "/" + store.getPassword() + "/" + episode.getId() + "." + episode.getContainer_extension();
    }

    /** The position saved for the episode with this key, 0 when none is. */
    public long getSavedPosition(String episodeId) { return savedPosition(sessionStore, episodeId); }

    /** The position saved in the series resumes for the episode with this key, 0 when none is (also the phone's player's). */
    public static long savedPosition(AccountManager store, String episodeId) {
        for (ResumeModel resume : (List<ResumeModel>) store.getSeriesResumes()) {
            if (resume.getName().equalsIgnoreCase(episodeId)) {
                return resume.getLast_position();
            }
        }
        return 0;
    }

    /** Keeps the playing episode's position and progress, and the series' season and episode. */
    public void saveResume() {
        saveResume(sessionStore, episodeId, player != null ? player.getCurrentPosition() : resumePosition, player != null ? player.getDuration() : 0,
                seriesName, seasonPos, episodeIndex);
    }

    /** Keeps an episode's position and progress in the series resumes, and the season and episode on the series (also the phone's player's). */
    public static void saveResume(AccountManager store, String episodeId, long position, long duration, String seriesName, int seasonPos, int episodeIndex) {
        List<ResumeModel> resumes = (List<ResumeModel>) store.getSeriesResumes();
        resumes.removeIf(resume -> resume.getName().equalsIgnoreCase(episodeId));
        ResumeModel resume = new ResumeModel();
        resume.setName(episodeId);
        resume.setPro(TimeUtils.percent(position, duration));
        resume.setLast_position(position);
        resumes.add(resume);
        store.setSeriesResumes(resumes);
        ChannelRepository.getInstance().updateRange(seriesName, true, seasonPos, episodeIndex, new IgnoredWriteCallback(16));
    }

    public void showControls() {
        controlsView.setVisibility(View.VISIBLE);
    }

    public void updateControls(boolean visible) {
        controlsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Hides the controls five seconds from now. */
    public void restartHideTimer() {
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 5000);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            showControls();
            restartHideTimer();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveResume();
        if (isFinishing()) {
            handler.removeCallbacks(progressRunnable);
            handler.removeCallbacks(hideControlsRunnable);
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        restartPosition = player != null ? player.getCurrentPosition() : -1;
        releasePlayer();
    }

    /** Back from another app: the player that the screen released when it stopped goes on from where it stood. */
    @Override
    public void onRestart() {
        super.onRestart();
        if (restartPosition >= 0) startPlayback(restartPosition, streamUrl);
    }

    public void selectTrack(MappingTrackSelector.MappedTrackInfo tracks, int groupIndex, int trackIndex) {
    }

    /** The answer to the subtitle content request that SubtitleSelectionListener sends: the chosen subtitle, shown with the stream. */
    @Override
    public void onResult(JSONObject response, int requestCode) {
        subtitle = SubtitleService.show(this, player, streamUrl, response, subtitle);
    }

    /** Plays track trackIndex of group groupIndex of trackGroups (PlayerSelectionListener, SubtitleSelectionListener); no group lets the player choose again. */
    public void selectTrack(androidx.media3.exoplayer.source.TrackGroupArray trackGroups, int groupIndex, int trackIndex) {
        if (player == null) return;
        androidx.media3.common.TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        if (trackGroups == null || groupIndex < 0) builder.clearOverrides();
        else builder.setOverrideForType(new androidx.media3.common.TrackSelectionOverride(trackGroups.get(groupIndex), trackIndex));
        player.setTrackSelectionParameters(builder.build());
    }
}
