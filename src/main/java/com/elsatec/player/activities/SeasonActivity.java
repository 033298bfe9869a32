/*
 * Shows one series as a list of seasons beside a list of that season's episodes, over a blurred
 * copy of the screen, with the poster loaded from a URL. The series is found in the local Realm
 * either by name or by id. In direct-URL mode the episodes are grouped by season locally;
 * otherwise a remote series-info request is sent, and its callback receives this activity. After a
 * local load, the last watched season and episode positions stored on the series are restored,
 * with a fallback to 0 when they are out of range. dispatchKeyEvent moves focus between the back
 * button, the season list and the episode list, and the back button is focusable only while it
 * holds focus.
 */
package com.elsatec.player.activities;

import app.callbacks.ActivityClickListener;
import app.callbacks.ChildSelectListener;
import app.callbacks.DialogCancelListener;
import app.callbacks.DialogOkListener;
import app.callbacks.SeasonPresenter;

import app.listeners.MultiTypeAdapter;
import app.listeners.SeasonEpisodeAdapter;

import app.account.AccountManager;
import app.account.AccountStore;

import app.dispatch.ApiFactory;
import app.dispatch.DispatchHandler;

import app.helpers.FragmentTransactionHelper;

import app.livechannel.ChannelRepository;

import app.media.AppInitializer;


import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.elsatec.player.R;
import com.elsatec.player.models.EpisodeModel;
import com.elsatec.player.models.Season;
import com.elsatec.player.models.SeriesModel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.LiveVerticalGridView;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SeasonActivity extends AppCompatActivity {
    /**
     * backButton stays unfocusable except when dispatchKeyEvent hands focus to it, so D-pad moves
     * in the lists do not land on it.
     */
    public ImageView backButton, posterImage;
    public BlurView blurView;
    public TextView titleText;
    public LiveVerticalGridView seasonGrid, episodeGrid;
    public String imageUrl;
    public SeriesModel series;
    /**
     * Season objects built from grouped episodes; the season adapter is given this same list.
     */
    public ArrayList seasons = new ArrayList();
    public List episodes = new ArrayList();
    public MultiTypeAdapter seasonAdapter;
    public SeasonEpisodeAdapter episodeAdapter;
    public String seriesId = "", pendingSeriesId = "", seriesName, currentSeasonName;
    public WordModels words = new WordModels();
    /**
     * Focus and selection indexes used by the key handling; the two selected positions are seeded
     * from the series' saved positions during a local load.
     */
    public int seasonFocusIndex = 0, selectedEpisodePos = 0, selectedSeasonPos = 0;

    public AccountManager settings;


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_DPAD_UP:
                    // UP goes to the back button only from the first row of either list; otherwise
                    // the list moves its selection as usual.
                    if (seasonGrid.hasFocus() && seasonFocusIndex == 0) {
                        backButton.setFocusable(true);
                        backButton.requestFocus();
                        return true;
                    }
                    if (episodeGrid.hasFocus() && selectedEpisodePos == 0) {
                        backButton.setFocusable(true);
                        backButton.requestFocus();
                        return true;
                    }

                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Leaving the back button makes it unfocusable again, so it can be reached
                    // only through the UP rule above.
                    if (backButton.hasFocus()) {
                        backButton.setFocusable(false);
                        seasonGrid.requestFocus();
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (episodeGrid.hasFocus()) {
                        // Re-marks the current season before focus returns to the season list, so
                        // the highlighted row matches the episodes on screen.
                        seasonAdapter.updateSelection(selectedSeasonPos);
                        seasonGrid.requestFocus();
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (seasonGrid.hasFocus()) {
                        seasonAdapter.updateSelection(selectedSeasonPos);
                        // Redraws the selected season row so its marked state shows once focus
                        // moves over to the episodes.
                        seasonAdapter.notifyItemChanged(selectedSeasonPos);
                        episodeGrid.requestFocus();
                        return true;
                    }
                    if (backButton.hasFocus()) {
                        backButton.setFocusable(false);
                        episodeGrid.requestFocus();
                        return true;
                    }
                    break;

            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.season_activity);
        AppInitializer.init(this);
        settings = new AccountManager(this);
        words = AccountStore.getWordModels(this);

        backButton = findViewById(R.id.vod_back);
        posterImage = findViewById(R.id.movie_banner);
        blurView = findViewById(R.id.blur_view);

        View decorView = getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        // Replace the blur view's controller with one that blurs the content root
        BlurViewFacade blurFacade = blurView.setupWith(rootView);

        // The window background clears each blur frame, a 20-pixel radius is applied, and
        // auto-update keeps redrawing the blur as the content underneath changes.
        blurFacade.setFrameClearDrawable(windowBackground);
        blurFacade.setBlurAlgorithm(new RenderScriptBlur(this));
        final float radius = 20f;
        blurFacade.setBlurRadius(radius);
        blurFacade.setBlurAutoUpdate(true);
        int overlayColor = getResources().getColor(R.color.blur_color);
        blurFacade.setOverlayColor(overlayColor);
        blurFacade.setHasFixedTransformationMatrix(true);

        seasonGrid = findViewById(R.id.season_grid);
        episodeGrid = findViewById(R.id.episode_grid);
        titleText = findViewById(R.id.season_title);

        ProgressBar loadingBar = findViewById(R.id.season_bar);

        // On TV both lists are single-column grids that keep focus across layouts, and the episode
        // list does not wrap; other devices use vertical LinearLayoutManagers.
        if (AccountStore.isTvDevice(this)) {
            seasonGrid.setNumColumns(1);
            seasonGrid.setPreserveFocusAfterLayout(true);
            final View[] selectedSeasonView = {null};
            seasonGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(17, selectedSeasonView));
            episodeGrid.setLoop(false);
            episodeGrid.setNumColumns(1);
            episodeGrid.setPreserveFocusAfterLayout(true);
            final View[] selectedEpisodeView = {null};
            episodeGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(18,selectedEpisodeView));
        } else {
            seasonGrid.setLayoutManager(new LinearLayoutManager(this));
            seasonGrid.setHasFixedSize(true);
            episodeGrid.setLayoutManager(new LinearLayoutManager(this));
            episodeGrid.setHasFixedSize(true);
        }
        backButton.setOnClickListener(new ActivityClickListener(this, 4));
        backButton.setFocusable(false);

        imageUrl = getIntent().getStringExtra("image_url");
        seriesName = getIntent().getStringExtra("series_name");
        seriesId = getIntent().getStringExtra("series_id");

        // Direct-URL mode always looks the series up by name. Otherwise the "series_id" extra is
        // used when it is non-empty; it must be present, because isEmpty is called on it.
        if (settings.isDirectUrl()) {
            series = ChannelRepository.getInstance().getSeriesByName(seriesName);
        } else {

            if (seriesId.isEmpty()) {
                series = ChannelRepository.getInstance().getSeriesByName(seriesName);
            } else {
                series = FragmentTransactionHelper.findFirst(
                        (Realm) ChannelRepository.getInstance().target, SeriesModel.class, "series_id", seriesId);
            }
        }
        // The lookup must find a series, or this call throws. seriesId is then replaced with the
        // stored id, so the remote request below uses the repository's value.
        seriesId = series.getSeries_id();

        titleText.setText(seriesName);

        // Both adapters start with empty lists and are filled by a later load; SeasonPresenter is
        // built with 0 for the season adapter and 1 for the episode adapter.
        seasonAdapter = new MultiTypeAdapter(5);
        seasonAdapter.selectedIndex = 0;
        seasonAdapter.context = this;
        seasonAdapter.items = new ArrayList();
        seasonAdapter.host = new SeasonPresenter(
               this, 0);
        seasonGrid.setAdapter(seasonAdapter);

        SeasonPresenter episodePresenter = new SeasonPresenter(this, 1);
        episodeAdapter = new SeasonEpisodeAdapter();
        episodeAdapter.activity = this;
        episodeAdapter.episodes = new ArrayList();
        episodeAdapter.seriesName = seriesName;
        // currentSeasonName has not been assigned yet, so seasonId starts null until a season is
        // loaded.
        episodeAdapter.seasonId = currentSeasonName;
        episodeAdapter.presenter = episodePresenter;
        episodeAdapter.dataRepository = new AccountManager(this);
        episodeGrid.setAdapter(episodeAdapter);

        if (settings.isDirectUrl()) {

            // Loads every episode whose series_name matches and replaces the shared static
            // ChannelRepository.seasonEpisodes map with a fresh one for this series.
            RealmQuery query = ((Realm) ChannelRepository.getInstance().target).where(EpisodeModel.class);
            query.equalTo("series_name", seriesName);
            RealmResults results = query.findAll();
            ArrayList episodeList = new ArrayList(results);

            ChannelRepository.seasonEpisodes = new HashMap<>();
            for (Object episodeObj : episodeList) {
                EpisodeModel episode = (EpisodeModel) episodeObj;

                String season = episode.getSeason_name();
                // Groups episodes by season name, creating a list the first time a name appears;
                // episodes in seasons S1, S2, S1 give {S1: [e1, e3], S2: [e2]}.
                List seasonEpisodes = (List) ChannelRepository.seasonEpisodes.get(season);
                if (seasonEpisodes == null) {
                    seasonEpisodes = new ArrayList();
                }
                seasonEpisodes.add(episode);
                ChannelRepository.seasonEpisodes.put(season, seasonEpisodes);

            }

            Set seasonNames = ChannelRepository.seasonEpisodes.keySet();
            // TreeSet orders season names by String comparison, so "Season 10" sorts before
            // "Season 2".
            TreeSet sortedSeasonNames = new TreeSet(seasonNames);
            ArrayList seasons = new ArrayList();

            for (Object nameObj : sortedSeasonNames) {
                String seasonName = (String) nameObj;
                List episodeModels = (List) ChannelRepository.seasonEpisodes.get(seasonName);

                if (episodeModels != null && episodeModels.size() > 0) {

                    // Each Season takes its category name from its first episode and keeps the
                    // grouped list as its episodes.
                    Season season = new Season();
                    season.setName(seasonName);
                    season.setCategory_name(((EpisodeModel) episodeModels.get(0)).getCategory_name());
                    season.setEpisodeModels(episodeModels);
                    seasons.add(season);
                }
            }
            // The local list shadows the field until this assignment; the season adapter gets the
            // same list a few lines later.
            this.seasons = seasons;

            if (seasons.size() > 0) {

                // The saved season position is clamped to 0 when it is past the end; with 3
                // seasons a stored 5 becomes 0.
                selectedSeasonPos = series.getSeason_pos();
                if (selectedSeasonPos > seasons.size() - 1) {
                    selectedSeasonPos = 0;
                }

                seasonAdapter.items = seasons;
                seasonAdapter.notifyDataSetChanged();

                this.episodes = ((Season) seasons.get(selectedSeasonPos)).getEpisodeModels();

                episodeAdapter.episodes = this.episodes;
                episodeAdapter.seasonId = ((Season) seasons.get(selectedSeasonPos)).getName();
                episodeAdapter.notifyDataSetChanged();

                // The saved episode position is clamped against the chosen season's episode count
                // in the same way.
                selectedEpisodePos = series.getEpisode_pos();

                if (selectedEpisodePos > this.episodes.size() - 1) {
                    selectedEpisodePos = 0;
                }

                // Scrolls the episode list to the restored episode, then selects the season and
                // gives focus to the season list.
                episodeGrid.scrollToPosition(selectedEpisodePos);

                seasonAdapter.updateSelection(selectedSeasonPos);
                seasonGrid.setSelectedPosition(selectedSeasonPos);
                seasonGrid.requestFocus();
            }

        } else {

            // Remote mode sends an asynchronous series-info request with the account credentials
            // and the resolved seriesId; the lists keep the empty data set above unless that
            // callback fills them.
            ApiFactory.createApi(settings.getBaseUrl()).getSeriesInfo(settings.getUsername(),
                    settings.getPassword(),
                    seriesId).enqueue(new DispatchHandler(23, this));
        }
        // The poster is loaded only when a non-empty "image_url" extra was passed.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(this).load(imageUrl).into(posterImage);
        }
    }

    /**
     * Asks whether to install an external player for the episode at position. The dialog cannot be
     * dismissed by tapping outside it, and OK receives the position.
     */
    public final void showExternalPlayerDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(words.getInstall_external_player());
        builder.setMessage(words.getWant_external_player());
        builder.setCancelable(false);
        builder.setPositiveButton(words.getOk(), new DialogOkListener(this, position, 3));
        builder.setNegativeButton(words.getCancel(), new DialogCancelListener(3));
        builder.create().show();
    }
}
