package com.elsatec.player.activities;

import app.player.engine.ActivityHolder;

import app.callbacks.LoadStreamRunnable;

import app.helpers.FragmentTransactionHelper;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo;

import androidx.media3.exoplayer.util.EventLogger;

import app.live.ChannelLockCallback;

import app.callbacks.ActivityPlayerListener;
import app.callbacks.ChildSelectListener;
import app.callbacks.ChoiceCallback;
import app.callbacks.ClockTickRunnable;
import app.callbacks.ItemSelectionHandler;
import app.callbacks.LiveCategoryCallback;
import app.callbacks.LiveChannelCallback;
import app.callbacks.LivePlaybackListener;
import app.callbacks.TextChangeListener;

import app.livechannel.ChannelRepository;

import app.listeners.CategoryAdapter;
import app.listeners.CategoryListAdapter;
import app.listeners.MultiTypeAdapter;

import app.player.loader.AdultCategoryRegistry;

import app.ui.ChannelSearchFragment;
import app.ui.PinDialogFragment;

import app.account.AccountManager;
import app.account.AccountStore;

import app.dispatch.ApiFactory;
import app.dispatch.DispatchHandler;

import app.media.AppInitializer;
import app.media.MediaComponents;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import androidx.media3.common.util.Util;

import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import app.util.OneBased;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;

import androidx.constraintlayout.widget.ConstraintSet;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CatchUpEpg;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.EPGChannel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.LiveVerticalGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity serves as both the focus listener and the click listener for the overlay icons and
 * the menu texts, so every click is dispatched by view id in onClick, and any focus gain restarts
 * the overlay hide timer.
 */
public class LiveActivity extends AppCompatActivity implements View.OnFocusChangeListener, View.OnClickListener {
    public TextView channelNumberText;
    public TextView homeText, liveTvText, moviesText, seriesText;
    public TextView channelNameText;
    public TextView previousChannelText, nextChannelText;
    public EditText searchInput;

    /**
     * Labels for the overlay icons; onCreate fills each one from WordModels rather than from
     * layout strings.
     */
    public TextView epgLabelText, moviesLabelText, searchLabelText,  seriesLabelText, favoriteLabelText, subtitleLabelText, lockLabelText, audioTrackText;

    public TextView channelInfoText, epgDescriptionText, epgStatusText, catchUpTitleText,
            catchUpTimeText, nextProgramTitleText, nextProgramTimeText;
    public Button catchUpButton, addFavoriteButton, searchButton;
    public LiveVerticalGridView categoryGrid, channelGrid;
    public ConstraintLayout contentLayout;
    public RecyclerView epgRecyclerView;
    /**
     * The same list object as LTVApp.liveCategories; categoryIndex and categoryGridPosition index
     * into it.
     */
    public List<CategoryModel> categories;
    /**
     * The channels of the open category as shown in channelGrid; channelIndex and
     * channelGridPosition index into it, and onCreate replaces it when it falls back to another
     * category.
     */
    public RealmResults<EPGChannel> channels;
    public List programList;
    public MultiTypeAdapter channelAdapter;
    /**
     * categoryIndex and channelIndex point at what is playing, while categoryGridPosition and
     * channelGridPosition point at the highlighted grid rows that the fast-forward, rewind, up and
     * add-favorite handlers use; typedNumber is the parsed value of typedDigits.
     */
    public int categoryIndex = 0, channelIndex = 0, categoryGridPosition = 0, channelGridPosition = 0, typedNumber = 0, retryCount = 0;
    /**
     * showChannelInfo copies whatever this holds into epgDescriptionText; it starts empty.
     */
    public String epgDescription = "";
    /**
     * Read from the "is_full" intent extra (default false); toggleFullScreen lays the screen out
     * for its current value, so callers set it first.
     */
    public boolean fullScreen = false;
    public PlayerView playerView;
    public ExoPlayer player;
    public DataSource.Factory dataSourceFactory;
    public ImageButton catchUpIconButton, lockIconButton, moviesIconButton, seriesIconButton, subtitleIconButton,
            audioTrackIconButton, favoriteIconButton, searchIconButton;
    public SeekBar progressSeekBar;
    public CategoryAdapter epgAdapter;
    public CategoryListAdapter categoryAdapter;
    public ConstraintLayout channelOverlay, rootLayout, upperPanel, lowerPanel;
    /**
     * playChannel sets streamId and streamUrl; onRestart replays streamUrl; typedDigits collects
     * the number keys until applyChannelNumber resets it.
     */
    public String streamId = "", streamUrl, typedDigits = "", channelName;
    /**
     * currentChannel stays null until playChannel runs, which is why the favorite, lock, catch-up
     * and back paths check it before use.
     */
    public EPGChannel currentChannel, lastChannel;
    public ImageView channelLogoImage, noSignalImage;
    /**
     * Each of these runnables is replaced by a fresh instance every time its timer restarts, and
     * the old one is removed from the handler first so that only one copy stays pending.
     */
    public ClockTickRunnable hideOverlayRunnable;
    public ClockTickRunnable clearNumberRunnable;
    public LoadStreamRunnable loadStreamRunnable;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so the posted runnables can touch views.
     */
    public final Handler handler = new Handler();
    public AccountManager settings;
    public WordModels words;

    /**
     * Built once in onCreate, with text tracks disabled when subtitles are off; playUrl applies it
     * to every new selector and player, so the setting holds across channel changes.
     */
    public TrackSelectionParameters trackParams;
    /**
     * Recreated by each playUrl call and null until the first playback, which is why the audio and
     * subtitle handlers check it.
     */
    public DefaultTrackSelector trackSelector;
    /**
     * Starting values for the three runnables: scheduleOverlayHide sets 10, applyChannelNumber
     * sets 2 and loadStream sets 1, each just before its runnable first runs.
     */
    public int hideInfoCountdown, numberInputCountdown, loadCountdown;
    /**
     * Only 2 and 3 are assigned in this class; the up and down handlers pass the value through
     * OneBased.ordinal and switch on the result, and 2 is the state in which left and right change
     * channels in full screen.
     */
    public int focusState = 2;

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as the result API requires; both CatchUpActivity and SearchActivity return their results to
     * LiveChannelCallback.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LiveChannelCallback(this));

    /**
     * Order matters here: views and labels are bound first, then settings and track parameters are
     * read, then the categories and channels load, and only after the adapters exist is the
     * starting channel played or a PIN dialog shown.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before AccountManager and the WordModels lookup below are created, so those see an
        // initialised app context.
        AppInitializer.init(this);
        settings = new AccountManager(this);
        words = AccountStore.getWordModels(this);
        rootLayout = findViewById(R.id.rootLayout);

        playerView = findViewById(R.id.player_view);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Embedded styles from the stream are ignored so that the user's colors and size below
        // always apply.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        // Foreground and background come from the settings strings; the window color 0 is
        // transparent, edge type 0 is no edge, and a null typeface means the default.
        // Color.parseColor throws on a string it cannot parse.
        CaptionStyleCompat style = new CaptionStyleCompat(Color.parseColor(settings.getSubtitleTextColor()), Color.parseColor(settings.getSubtitleBackgroundColor()), 0, 0, 0, null);
        // The subtitle size setting is applied in points, not in scaled pixels.
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_PT, settings.getSubtitleSize());
        playerView.getSubtitleView().setStyle(style);

        channelNumberText = findViewById(R.id.channel_number_text);
        homeText = findViewById(R.id.home_text);
        liveTvText = findViewById(R.id.live_tv_text);
        moviesText = findViewById(R.id.movies_text);
        seriesText = findViewById(R.id.series_text);

        channelNameText = findViewById(R.id.channel_name_text);
        searchInput = findViewById(R.id.search_input);

        categoryGrid = findViewById(R.id.category_grid);
        channelGrid = findViewById(R.id.channel_grid);
        contentLayout = findViewById(R.id.content_layout);
        epgRecyclerView = findViewById(R.id.category_list_recycler_view);
        addFavoriteButton = findViewById(R.id.add_favorite_button);
        catchUpButton = findViewById(R.id.catch_up_button);
        searchButton = findViewById(R.id.search_button);

        previousChannelText = findViewById(R.id.previous_channel_text);
        nextChannelText = findViewById(R.id.next_channel_text);
        audioTrackText = findViewById(R.id.audio_track_text);

        epgLabelText = findViewById(R.id.epg_label_text);
        moviesLabelText = findViewById(R.id.movies_label_text);
        searchLabelText = findViewById(R.id.search_label_text);
        seriesLabelText = findViewById(R.id.series_label_text);
        favoriteLabelText = findViewById(R.id.favorite_label_text);
        subtitleLabelText = findViewById(R.id.subtitle_label_text);
        lockLabelText = findViewById(R.id.lock_label_text);

        previousChannelText.setText(words.getPrevious_channel());
        nextChannelText.setText(words.getNext_channel());

        homeText.setText(words.getHome());
        liveTvText.setText(words.getLive_tv());
        moviesText.setText(words.getMovies());
        seriesText.setText(words.getSeries());
        audioTrackText.setText(words.getAudio_track());
        catchUpButton.setText(words.getCatch_up());
        searchButton.setText(words.getSearch());
        addFavoriteButton.setText(words.getAdd_to_favorite());

        epgLabelText.setText(words.getEpg());
        moviesLabelText.setText(words.getMovies());
        searchLabelText.setText(words.getSearch());
        seriesLabelText.setText(words.getSeries());
        favoriteLabelText.setText(words.getFavorite());
        subtitleLabelText.setText(words.getSubtitle());
        lockLabelText.setText(words.getLock());

        // A single column with no wraparound at either end; focus is kept on the selected row when
        // the grid re-lays out.
        categoryGrid.setNumColumns(1);
        categoryGrid.setLoop(false);
        categoryGrid.setPreserveFocusAfterLayout(true);
        // A one-element array acts as a mutable holder, starting null, that the selection listener
        // receives; the channel grid gets its own separate holder below.
        final View[] categorySelectedClear = {null};
        categoryGrid.setOnChildViewHolderSelectedListener(
                new ChildSelectListener(6, categorySelectedClear)
        );

        channelGrid.setNumColumns(1);
        channelGrid.setLoop(false);
        channelGrid.setPreserveFocusAfterLayout(true);

        final View[] channelSelectedClear = {null};

        channelGrid.setOnChildViewHolderSelectedListener(
                new ChildSelectListener(7, channelSelectedClear)
        );

        channelOverlay = findViewById(R.id.channel_overlay);
        upperPanel = findViewById(R.id.upper_panel);
        lowerPanel = findViewById(R.id.lower_panel);
        LinearLayout previousChannelLayout = findViewById(R.id.previous_channel_layout);
        LinearLayout nextChannelLayout = findViewById(R.id.next_channel_layout);
        LinearLayout audioTrackLayout = findViewById(R.id.audio_track_layout);

        LinearLayout epgLayout = findViewById(R.id.epg_layout);
        LinearLayout searchLayout = findViewById(R.id.search_layout);
        LinearLayout seriesLayout = findViewById(R.id.series_layout);
        LinearLayout movieLayout = findViewById(R.id.movie_layout);
        LinearLayout favoriteLayout = findViewById(R.id.favorite_layout);

        catchUpIconButton = findViewById(R.id.catch_up_icon_button);
        lockIconButton = findViewById(R.id.lock_icon_button);
        moviesIconButton = findViewById(R.id.movies_icon_button);
        seriesIconButton = findViewById(R.id.series_icon_button);
        subtitleIconButton = findViewById(R.id.subtitle_icon_button);
        audioTrackIconButton = findViewById(R.id.audio_icon_button);
        favoriteIconButton = findViewById(R.id.favorite_icon_button);
        searchIconButton = findViewById(R.id.search_icon_button);
        progressSeekBar = findViewById(R.id.program_progress);
        catchUpTimeText = findViewById(R.id.catch_up_time_text);
        catchUpTitleText = findViewById(R.id.catch_up_title_text);
        nextProgramTimeText = findViewById(R.id.next_program_time_text);
        nextProgramTitleText = findViewById(R.id.next_program_title_text);
        epgDescriptionText = findViewById(R.id.epg_description_text);
        channelInfoText = findViewById(R.id.channel_info_text);
        epgStatusText = findViewById(R.id.epg_status_text);
        channelLogoImage = findViewById(R.id.channel_logo_image);
        noSignalImage = findViewById(R.id.no_signal_image);

        catchUpIconButton.setOnFocusChangeListener(this);
        moviesIconButton.setOnFocusChangeListener(this);
        seriesIconButton.setOnFocusChangeListener(this);
        favoriteIconButton.setOnFocusChangeListener(this);
        searchIconButton.setOnFocusChangeListener(this);
        subtitleIconButton.setOnFocusChangeListener(this);
        audioTrackIconButton.setOnFocusChangeListener(this);
        lockIconButton.setOnFocusChangeListener(this);
        catchUpIconButton.setOnClickListener(this);
        moviesIconButton.setOnClickListener(this);
        seriesIconButton.setOnClickListener(this);
        favoriteIconButton.setOnClickListener(this);
        searchIconButton.setOnClickListener(this);
        subtitleIconButton.setOnClickListener(this);
        audioTrackIconButton.setOnClickListener(this);
        lockIconButton.setOnClickListener(this);
        liveTvText.setOnClickListener(this);
        homeText.setOnClickListener(this);
        seriesText.setOnClickListener(this);
        moviesText.setOnClickListener(this);
        addFavoriteButton.setOnClickListener(this);
        catchUpButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextChangeListener(1, this));

        settings.refresh();
        dataSourceFactory = MediaComponents.getDataSourceFactory(this);
        // Subtitles are disabled at the track-selection level, so a player built with these
        // parameters never selects a text track while the setting is off.
        trackParams = new TrackSelectionParameters.Builder(this)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !settings.isSubtitleEnabled())
                .build();
        fullScreen = getIntent().getBooleanExtra("is_full", false);
        // Runs before the first adult check below, which in non-direct mode reads
        // AdultCategoryRegistry.ids.
        AdultCategoryRegistry.prepareLive(this, settings.getCategories());

        categories = LTVApp.liveCategories;
        categoryIndex = settings.getCategoryIndex();

        // A saved index past the end falls back to 1; for example, a saved 12 with 8 categories
        // opens category 1. This assumes there are at least two categories.
        if (categoryIndex > categories.size() - 1) {
            categoryIndex = 1;
        }
        // A saved adult category is not reopened at startup; the screen starts on category 1
        // instead.
        if (isAdultCategory(categories.get(categoryIndex).getId(), categories.get(categoryIndex).getId())) {
            categoryIndex = 1;
        }

        // The adapter receives the current index so that it can highlight the open category when
        // it first binds.
        categoryAdapter = new CategoryListAdapter(this, categories, settings.isDirectUrl(), false, categoryIndex, new ChoiceCallback(this, 2));
        categoryGrid.setAdapter(categoryAdapter);

        categoryGrid.setSelectedPosition(categoryIndex);
        String categoryKey = "";

        // Indexes after the first five categories map to the user's custom category order
        if (categoryIndex > 4 && categoryIndex < settings.getGroupNames().size() + 5) {
            if (settings.getGroupNames().size() > 0) {
                // Worked example: with three group names and categoryIndex 6, the key is group
                // name 1, and the channel list is filtered down to that group's stored channel
                // ids.
                categoryKey = settings.getGroupNames().get(categoryIndex - 5);
                List channelIds = settings.getGroupChannels(categoryKey);
                channels = ChannelRepository.getInstance().filterChannels("", channelIds);
            }
        } else {
            // All other indexes query the repository by category, with an empty search string, the
            // direct-URL flag and the saved sort order.
            channels = ChannelRepository.getInstance().getChannels(categories.get(categoryIndex), "", settings.isDirectUrl(), settings.getChannelSort());
        }

        // The saved channel index is clamped: past the end it becomes 0, and with no channels it
        // becomes -1, meaning no channel is selected.
        channelIndex = settings.getChannelIndex();

        if (channels.size() > 0) {
            if (channelIndex > channels.size() - 1) channelIndex = 0;
        } else {
            channelIndex = -1;
        }

        channelAdapter = new MultiTypeAdapter(this, channels, channelIndex, new ItemSelectionHandler(this, 1));
        channelGrid.setAdapter(channelAdapter);

        // The top menu and the button row start unfocusable, so D-pad focus stays inside the grids
        // until dispatchKeyEvent deliberately moves it there.
        setLiveMenuFocusable(false);
        setCategoryButtonsFocusable(false);
        // The EPG list starts empty; setEpgPrograms replaces its items.
        epgAdapter = new CategoryAdapter(LiveActivity.this, new ArrayList<>());
        epgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        epgRecyclerView.setAdapter(epgAdapter);
        epgRecyclerView.setFocusable(false);

        if (channels.size() > 0) {
            // The layout is applied for the fullScreen flag from the intent before anything plays,
            // so the overlay timer or the grid focus is already in place.
            toggleFullScreen();
            // An adult channel at the saved position is replaced by the first channel of the list.
            if (isAdultCategory(channels.get(channelIndex).getCategory_id(), channels.get(channelIndex).getCategory_name()))
                channelIndex = 0;

            // When locking is on and the channel is locked, playback waits for the PIN dialog, and
            // the method returns so that ChannelLockCallback decides what plays.
            if (settings.isLockEnabled() && channels.get(channelIndex).is_locked()) {
                showChannelLockDialog(channels.get(channelIndex), channelIndex, 3);
                return;
            }
            playChannel(channels.get(channelIndex));
            streamId = channels.get(channelIndex).getStream_id();
            if (!settings.isDirectUrl()) {
                // Cancels any pending loader run before starting a new one, so that only the
                // latest stream's request remains scheduled.
                handler.removeCallbacks(loadStreamRunnable);
                loadStream(streamId);
            } else setEpgPrograms(null);
            channelNameText.setText(channelName);
            showChannelInfo(channelIndex);
            channelGrid.requestFocus();
            // Selecting and scrolling after requesting focus lands the highlight on the playing
            // row, even far down a long list.
            channelGrid.setSelectedPosition(channelIndex);
            channelGrid.scrollToPosition(channelIndex);
        } else {
            // When the saved category has no channels, the screen falls back to category 2 and its
            // first channel; this path assumes that category is not empty.
            categoryIndex = 2;
            channelIndex = 0;
            toggleFullScreen();
            channels = ChannelRepository.getInstance().getChannels(categories.get(categoryIndex), "", settings.isDirectUrl(), settings.getChannelSort());

            // Swaps the adapter's data for the new list and selects row 0, keeping the same
            // adapter instance on the grid.
            channelAdapter.setItemsAndSelection(0, channels);

            // With locking on, an adult first channel is not played; focus goes to the categories
            // instead.
            if (settings.isLockEnabled() && isAdultCategory(channels.get(channelIndex).getCategory_id(), channels.get(channelIndex).getCategory_name())) {
                categoryGrid.requestFocus();
                return;
            }
            playChannel(channels.get(channelIndex));
            streamId = channels.get(channelIndex).getStream_id();
            if (!settings.isDirectUrl()) {
                handler.removeCallbacks(loadStreamRunnable);
                loadStream(streamId);
            } else setEpgPrograms(null);
            channelNameText.setText(channelName);
            showChannelInfo(channelIndex);
            channelGrid.requestFocus();
            channelGrid.setSelectedPosition(channelIndex);
            channelGrid.scrollToPosition(channelIndex);
        }
    }

    /**
     * Requests the short EPG for one stream using the account credentials; the response arrives
     * asynchronously through DispatchHandler. If building or enqueueing the call throws, the EPG
     * panels are cleared instead.
     */
    public final void loadEpg(String streamId) {
        try {
            ApiFactory.createApi(settings.getBaseUrl()).getShortEpg(settings.getUsername(), settings.getPassword(), streamId).enqueue(new DispatchHandler(19, this));
        } catch (Exception e) {
            setEpgPrograms(null);
        }
    }

    /**
     * Does nothing when there is no player; otherwise it stops and releases the player and
     * detaches it from the view, so a later playUrl always starts from a fresh instance.
     */
    public final void stopPlayer() {
        if (player == null) return;
        player.stop();
        player.release();
        player = null;
        playerView.setPlayer(null);
    }

    /**
     * Releases the player here only when the activity is finishing; other pauses leave playback to
     * be handled by onStop.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing()) {
            if (playerView != null) playerView.onPause();
            stopPlayer();
        }
    }

    /**
     * Every stop releases the player, and onRestart rebuilds it from streamUrl.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (playerView != null) playerView.onPause();
        stopPlayer();
    }

    /** Back from another app or screen: the channel that played when the screen stopped plays again. */
    @Override
    public final void onRestart() {
        super.onRestart();
        // streamUrl is still null if no channel has played yet, and then nothing starts.
        if (streamUrl != null) playUrl(streamUrl);
    }

    /**
     * Lays out the screen for the current fullScreen value, so callers flip the flag before
     * calling. Full screen hides the buttons and grids, shows the overlay and restarts its timer.
     * Split view hides the overlay and the controls, resets focusState to 2, shows the grids and
     * focuses the channel grid at channelIndex.
     */
    public final void toggleFullScreen() {
        if (fullScreen) {
            catchUpButton.setVisibility(View.GONE);
            addFavoriteButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            channelGrid.setVisibility(View.GONE);
            categoryGrid.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();

            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
                contentLayout.requestLayout();
            }
            if (channelOverlay.getVisibility() == View.GONE)
                channelOverlay.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideOverlayRunnable);
            scheduleOverlayHide();
        } else {
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
                contentLayout.requestLayout();
            }
            catchUpButton.setVisibility(View.VISIBLE);
            addFavoriteButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideOverlayRunnable);
            channelOverlay.setVisibility(View.GONE);
            setControlsVisible(false); // Ensure that controls are hidden
            focusState = 2;
            channelGrid.setVisibility(View.VISIBLE);
            categoryGrid.setVisibility(View.VISIBLE);
            channelAdapter.refreshSelection(channelIndex);
            channelGrid.requestFocus();
        }

        // Cloning copies every current constraint, so only the four guidelines set below change
        // when the set is applied.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout); // Copy the current constraints

        if (fullScreen) {
            // Full screen pushes the start guideline to -23%, past the left edge, and sets the
            // other three guidelines to 0, 0 and 1; split view restores 23%, 50%, 10% and 60%.
            // Views constrained to these guidelines move with them.
            constraintSet.setGuidelinePercent(R.id.vertical_guideline_start, -0.23f);
            constraintSet.setGuidelinePercent(R.id.vertical_guideline_end, 0f);
            constraintSet.setGuidelinePercent(R.id.guideline_start, 0f);
            constraintSet.setGuidelinePercent(R.id.guideline_end, 1f);
        } else {
            constraintSet.setGuidelinePercent(R.id.vertical_guideline_start, 0.23f);
            constraintSet.setGuidelinePercent(R.id.vertical_guideline_end, 0.5f);
            constraintSet.setGuidelinePercent(R.id.guideline_start, 0.1f);
            constraintSet.setGuidelinePercent(R.id.guideline_end, 0.6f);
        }
        constraintSet.applyTo(rootLayout); // Apply the updated constraints
    }

    /**
     * Only ACTION_DOWN is handled. Cases that break rather than return still reach
     * super.dispatchKeyEvent, so default focus movement also runs; for example, a right press in
     * full screen changes the channel and is then passed on as well.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Back works in three steps: first it hides the overlay, then it leaves full
                    // screen, and only from split view does it stop playback, save the indexes and
                    // finish.
                    if (channelOverlay.getVisibility() == View.VISIBLE) {
                        channelOverlay.setVisibility(View.GONE);
                        setControlsVisible(false);
                        focusState = 2;
                        return true;
                    } else if (fullScreen) {
                        fullScreen = false;
                        toggleFullScreen();
                        return true;
                    } else {
                        stopPlayer();
                        // Saves the playing channel's own category and position so that the next
                        // launch reopens on it.
                        if(currentChannel != null)syncCategoryWithChannel();
                        finish();
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // In full screen with the overlay hidden, OK returns to split view.
                    if (fullScreen && channelOverlay.getVisibility() == View.GONE) {
                        fullScreen = false;
                        toggleFullScreen();
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!fullScreen) {
                        // From the channel grid, right moves focus into the button row, which is
                        // made focusable just for this move; left from catch-up undoes it below.
                        if (channelGrid.hasFocus()) {
                            setCategoryButtonsFocusable(true);
                            catchUpButton.requestFocus();
                            return true;
                        }
                    } else {
                        // In full screen, left and right change channels only while focusState is
                        // 2; inside the control row they move focus between icons, and the row's
                        // end icons consume the key.
                        if (focusState == 2) {
                            nextChannel();
                        } else if (audioTrackIconButton.hasFocus()) {
                            // Last control in the row: keep focus here
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (!fullScreen) {
                        if (catchUpButton.hasFocus()) {
                            setCategoryButtonsFocusable(false);
                            channelGrid.requestFocus();
                            return true;
                        }
                    } else {
                        if (focusState == 2) {
                            previousChannel();
                        } else if (catchUpIconButton.hasFocus()) {
                            // First control in the row: keep focus here
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (fullScreen) {
                        // The first down press shows the overlay and restarts its timer; later
                        // presses act on the result of OneBased.ordinal(focusState): case 1 sets
                        // focusState to 3 and reveals the control row, case 0 sets it back to 2,
                        // and case 2 only consumes the key.
                        if (channelOverlay.getVisibility() == View.GONE) {
                            channelOverlay.setVisibility(View.VISIBLE);
                            handler.removeCallbacks(hideOverlayRunnable);
                            scheduleOverlayHide();
                        } else {
                            switch (OneBased.ordinal(focusState)) {
                                case 0:
                                    focusState = 2;
                                    return true;
                                case 1:
                                    focusState = 3;
                                    setControlsVisible(true);
                                    return true;
                                case 2:
                                    return true;
                            }
                        }
                    } else {
                        // In split view, down from the top menu returns focus to a grid: home,
                        // live and movies lead to the category grid, and series and search lead to
                        // the channel grid.
                        if (homeText.hasFocus() || liveTvText.hasFocus() || moviesText.hasFocus()) {
                            setLiveMenuFocusable(false);
                            categoryGrid.requestFocus();
                            return true;
                        } else if (seriesText.hasFocus() || searchInput.hasFocus()) {
                            setLiveMenuFocusable(false);
                            channelGrid.requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (fullScreen) {
                        // In full screen, up hides the overlay for cases 0 and 1, and for case 2
                        // resets focusState to 2 and hides the control row before falling through
                        // to the default handling.
                        int focusRow = OneBased.ordinal(focusState);
                        if (focusRow == 0 || focusRow == 1) {
                            channelOverlay.setVisibility(View.GONE);
                            return true;
                        }
                        if (focusRow == 2) {
                            focusState = 2;
                            setControlsVisible(false);
                        }
                    } else {
                        // Up from the first row of a grid enters the top menu: the category grid
                        // goes to home and the channel grid goes to series. The button row
                        // consumes up so that focus cannot leave it upward.
                        if (categoryGrid.hasFocus() && categoryGridPosition == 0) {
                            setLiveMenuFocusable(true);
                            homeText.requestFocus();
                            return true;
                        }
                        if (channelGrid.hasFocus() && channelGridPosition == 0) {
                            setLiveMenuFocusable(true);
                            seriesText.requestFocus();
                            return true;
                        }
                        if (catchUpButton.hasFocus() || addFavoriteButton.hasFocus() || searchButton.hasFocus()) {
                            return true;
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_F5:
                case KeyEvent.KEYCODE_PROG_YELLOW:
                    // Full screen toggles the playing channel, and split view toggles the
                    // highlighted grid row. The label and the toast use the negation of
                    // is_favorite as read right after toggleFavorite returns.
                    if (fullScreen) {
                        if (currentChannel != null) {
                            toggleFavorite(currentChannel, channelIndex);
                            setFavoriteLabel(!currentChannel.is_favorite());

                            if (!currentChannel.is_favorite())
                                Toast.makeText(this, words.getChannel_added_to_fav(), Toast.LENGTH_SHORT).show();
                            else Toast.makeText(this, words.getChannel_removed_from_fav(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // With an empty list there is no channel to toggle, so nothing happens.
                        EPGChannel channel = channels.size() > 0 ? channels.get(channelGridPosition) : null;
                        if (channel != null) {
                            toggleFavorite(channel, channelGridPosition);
                            setFavoriteLabel(!channel.is_favorite());

                            if (!channel.is_favorite())
                                Toast.makeText(this, words.getChannel_added_to_fav(), Toast.LENGTH_SHORT).show();
                            else Toast.makeText(this, words.getChannel_removed_from_fav(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_CHANNEL_UP:
                    if (fullScreen) nextChannel();
                    break;
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    if (fullScreen) previousChannel();
                    break;

                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    if (!fullScreen) {
                        if (categoryGrid.hasFocus()) {
                            // Jumps 10 rows only when the position is below size minus 11; for
                            // example, with 30 channels position 18 jumps to 28, while position 19
                            // does not move.
                            if (categoryGridPosition < categories.size() - 11) {
                                categoryGridPosition += 10;
                                categoryGrid.setSelectedPosition(categoryGridPosition);
                            }
                        } else if (channelGrid.hasFocus()) {
                            if (channelGridPosition < channels.size() - 11) {
                                channelGridPosition += 10;
                                channelGrid.setSelectedPosition(channelGridPosition);
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    if (!fullScreen) {
                        if (categoryGrid.hasFocus()) {
                            // Jumps back 10 rows only when the position is above 10; for example,
                            // 15 goes to 5, while 10 does not move.
                            if (categoryGridPosition > 10) {
                                categoryGridPosition -= 10;
                                categoryGrid.setSelectedPosition(categoryGridPosition);
                            }
                        } else if (channelGrid.hasFocus()) {
                            if (channelGridPosition > 10) {
                                channelGridPosition -= 10;
                                channelGrid.setSelectedPosition(channelGridPosition);
                            }
                        }
                    }
                    break;

                // Each digit key is appended to the typed channel number whatever the layout or
                // focus.
                case KeyEvent.KEYCODE_0: addChannelNum(0);
                    break;
                case KeyEvent.KEYCODE_1: addChannelNum(1);
                    break;
                case KeyEvent.KEYCODE_2: addChannelNum(2);
                    break;
                case KeyEvent.KEYCODE_3: addChannelNum(3);
                    break;
                case KeyEvent.KEYCODE_4: addChannelNum(4);
                    break;
                case KeyEvent.KEYCODE_5: addChannelNum(5);
                    break;
                case KeyEvent.KEYCODE_6: addChannelNum(6);
                    break;
                case KeyEvent.KEYCODE_7: addChannelNum(7);
                    break;
                case KeyEvent.KEYCODE_8: addChannelNum(8);
                    break;
                case KeyEvent.KEYCODE_9: addChannelNum(9);
                    break;
                case KeyEvent.KEYCODE_F6:
                case KeyEvent.KEYCODE_PROG_BLUE:
                    // The blue or F6 key toggles the search dialog, because a second press finds
                    // the open fragment and removes it.
                    showSearchDialog();
                    break;
                case KeyEvent.KEYCODE_PROG_RED:
                    openMovies();
                    break;
                case KeyEvent.KEYCODE_PROG_GREEN:
                    openSeries();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_text) {
            stopPlayer();
            // When the open category has id resume_id, the saved indexes are rewritten to the
            // playing channel's own category before leaving.
            if (categories.get(categoryIndex).getId().equalsIgnoreCase("resume_id") && currentChannel != null)
                syncCategoryWithChannel();

            finish();
            return;
        }

        if (id == R.id.catch_up_icon_button || id == R.id.catch_up_button) {
            // Catch-up needs EPG data, which direct-URL mode lacks, so only a toast appears there.
            if (settings.isDirectUrl()) {
                Toast.makeText(this, words.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (currentChannel != null) {
                stopPlayer();
                // The channel name is handed to CatchUpActivity through a static field on LTVApp
                // rather than through an intent extra, and the player is released before that
                // screen opens.
                LTVApp.catchUpChannelName = currentChannel.getName();
                activityLauncher.launch(new Intent(this, CatchUpActivity.class));
            }
            return;
        }

        if (id == R.id.movies_icon_button || id == R.id.movies_text) {
            openMovies();
            return;
        }
        if (id == R.id.series_icon_button || id == R.id.series_text) {
            openSeries();
            return;
        }
        if (id == R.id.search_icon_button) {
            // Before the search dialog opens, the overlay and the control row close, and
            // focusState goes back to 2.
            channelOverlay.setVisibility(View.GONE);
            focusState = 2;
            setControlsVisible(false);
            showSearchDialog();
            return;
        }
        if (id == R.id.search_button) {
            stopPlayer();
            Intent intent = new Intent(this, SearchActivity.class);
            // The "is_live" extra is set on the intent that opens SearchActivity.
            intent.putExtra("is_live", true);
            activityLauncher.launch(intent);
            return;
        }

        if (id == R.id.favorite_icon_button) {
            // The icon acts on the playing channel, while add_favorite_button below acts on the
            // highlighted grid row.
            if (currentChannel != null) {
                toggleFavorite(currentChannel, channelIndex);
                setFavoriteLabel(!currentChannel.is_favorite());
                if (currentChannel.is_favorite()) Toast.makeText(this, words.getChannel_removed_from_fav(), Toast.LENGTH_SHORT).show();
                else Toast.makeText(this, words.getChannel_added_to_fav(), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.add_favorite_button) {
            if (channels.size() > 0) {
                EPGChannel channel = channels.get(channelGridPosition);
                if (channel != null) {
                    toggleFavorite(channel, channelGridPosition);
                    setFavoriteLabel(!channel.is_favorite());
                    if (channel.is_favorite()) Toast.makeText(this, words.getChannel_removed_from_fav(), Toast.LENGTH_SHORT).show();
                    else Toast.makeText(this, words.getChannel_added_to_fav(), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.audio_icon_button) {
            // With no player yet, the selector is null and nothing happens; with a player but no
            // mapped track info yet, a toast reports that there is no audio.
            if (trackSelector != null) {
                MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (trackInfo != null) {
                    int rendererType = trackInfo.getRendererType(C.TRACK_TYPE_AUDIO);
                    boolean allowAdaptiveSelections = rendererType == C.TRACK_TYPE_VIDEO || rendererType == C.TRACK_TYPE_AUDIO && trackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS;
                    // The dialog is tied to the live player, so a track chosen here changes that
                    // player's parameters, not trackParams, and the next playUrl starts again from
                    // trackParams.
                    TrackSelectionDialogBuilder dialog = new TrackSelectionDialogBuilder(this, words.getAudio_track(), player, C.TRACK_TYPE_AUDIO);
                    dialog.setAllowAdaptiveSelections(allowAdaptiveSelections);
                    dialog.build().show();
                    return;
                }
                Toast.makeText(getApplicationContext(), words.getNo_audio(), Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.subtitle_icon_button) {
            if (trackSelector != null) {
                MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (trackInfo != null) {
                    int rendererType = trackInfo.getRendererType(C.TRACK_TYPE_TEXT);
                    boolean allowAdaptiveSelections = rendererType == C.TRACK_TYPE_VIDEO || rendererType == C.TRACK_TYPE_TEXT && trackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS;
                    TrackSelectionDialogBuilder dialog = new TrackSelectionDialogBuilder(this, words.getSubtitle(), player, C.TRACK_TYPE_TEXT);
                    dialog.setAllowAdaptiveSelections(allowAdaptiveSelections);
                    dialog.build().show();
                    return;
                }
                // Without mapped track info, FragmentTransactionHelper shows the no-subtitle
                // message instead of a dialog.
                FragmentTransactionHelper.showNoSubtitle(words, getApplicationContext(), 1);
            }
        } else if (id == R.id.lock_icon_button) {
            if (currentChannel != null) {
                // A channel in an adult category always counts as locked and cannot be changed
                // here. A locked channel needs the PIN to unlock, while an unlocked one is locked
                // at once without a PIN.
                if (isAdultCategory(currentChannel.getCategory_id(), currentChannel.getCategory_name())) {
                    Toast.makeText(this, words.getChannel_locked_default(), Toast.LENGTH_SHORT).show();
                } else if (currentChannel.is_locked()) {
                    showChannelLockDialog(currentChannel, channelIndex, 4);
                } else {
                    lockChannel(currentChannel, channelIndex);
                    setLockIcon(!currentChannel.is_locked());
                    if (currentChannel.is_locked()) Toast.makeText(this, words.getChannel_unlocked(), Toast.LENGTH_SHORT).show();
                    else Toast.makeText(this, words.getChannel_locked(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * In direct-URL mode, only the category name counts, lowercased and matched by substring, so a
     * name such as "XXX Movies" is adult; otherwise only the id counts, by membership in
     * AdultCategoryRegistry.ids.
     */
    public final boolean isAdultCategory(String categoryId, String categoryName) {
        if (settings.isDirectUrl()) {
            categoryName = categoryName.toLowerCase();
            return categoryName.contains("adult") || categoryName.contains("xxx") || categoryName.contains("porn");
        }
        return AdultCategoryRegistry.ids.contains(categoryId);
    }

    /**
     * Moves forward with wraparound; for example, with 5 channels, index 4 goes to 0. A channel
     * that needs a PIN opens the lock dialog and returns, leaving the index already moved and
     * playback to the dialog's callback.
     */
    public final void nextChannel() {
        if (channelIndex < channels.size() - 1) {
            channelIndex++;
        } else {
            channelIndex = 0;
        }
        // In the category with id all_id, adult channels always need the PIN when locking is on.
        if (settings.isLockEnabled() && categories.get(categoryIndex).getId().equalsIgnoreCase("all_id") && isAdultCategory(channels.get(channelIndex).getCategory_id(), channels.get(channelIndex).getCategory_name())) {
            showChannelLockDialog(channels.get(channelIndex), channelIndex, 1);
            return;
        }
        // Outside adult categories and the lock_id category, a channel's own locked flag requires
        // the PIN.
        if (settings.isLockEnabled() && !AdultCategoryRegistry.ids.contains(categories.get(categoryIndex).getId()) && !categories.get(categoryIndex).getId().equalsIgnoreCase("lock_id") && channels.get(channelIndex).is_locked()) {
            showChannelLockDialog(channels.get(channelIndex), channelIndex, 1);
            return;
        }
        playChannel(channels.get(channelIndex));
        if (!settings.isDirectUrl()) {
            handler.removeCallbacks(loadStreamRunnable);
            // streamId here is the value playChannel has just set for the new channel.
            loadStream(streamId);
        } else setEpgPrograms(null);

        showChannelInfo(channelIndex);
        // Each channel change shows the overlay and restarts its hide timer, so the new channel's
        // info stays visible for a while.
        if (channelOverlay.getVisibility() == View.GONE) channelOverlay.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideOverlayRunnable);
        scheduleOverlayHide();
        channelNameText.setText(channelName);
        channelGrid.setSelectedPosition(channelIndex);
    }

    /**
     * Mirrors nextChannel, but index 0 wraps to the last channel.
     */
    public final void previousChannel() {
        if (channelIndex > 0) {
            channelIndex--;
        } else {
            channelIndex = channels.size() - 1;
        }
        if (settings.isLockEnabled() && categories.get(categoryIndex).getId().equalsIgnoreCase("all_id") && isAdultCategory(channels.get(channelIndex).getCategory_id(), channels.get(channelIndex).getCategory_name())) {
            showChannelLockDialog(channels.get(channelIndex), channelIndex, 1);
            return;
        }
        if (settings.isLockEnabled() && !AdultCategoryRegistry.ids.contains(categories.get(categoryIndex).getId()) && !categories.get(categoryIndex).getId().equalsIgnoreCase("lock_id") && channels.get(channelIndex).is_locked()) {
            showChannelLockDialog(channels.get(channelIndex), channelIndex, 1);
            return;
        }
        playChannel(channels.get(channelIndex));

        if (!settings.isDirectUrl()) {
            handler.removeCallbacks(loadStreamRunnable);
            loadStream(streamId);
        } else setEpgPrograms(null);

        showChannelInfo(channelIndex);
        channelNameText.setText(channelName);
        if (channelOverlay.getVisibility() == View.GONE) channelOverlay.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideOverlayRunnable);
        scheduleOverlayHide();
        channelGrid.setSelectedPosition(channelIndex);
    }

    /**
     * Expects currentChannel to be non-null, and every caller checks. In direct mode the category
     * is matched by name (first match); otherwise by id (last match, because the loop does not
     * break). With no match, category 0 is used.
     */
    public final void syncCategoryWithChannel() {
        String catId = "";
        int catIndex = 0, channelPos = 0;
        if (settings.isDirectUrl()) {
            catId = currentChannel.getCategory_name();
            for(int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getName().equalsIgnoreCase(catId)) {
                    catIndex = i;
                    break;
                }
            }
        } else {
            catId = currentChannel.getCategory_id();
            for(int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getId().equalsIgnoreCase(catId)) catIndex = i;
            }
        }
        RealmResults<EPGChannel> result = ChannelRepository.getInstance().getChannels(categories.get(catIndex), "", settings.isDirectUrl(), settings.getChannelSort());
        // The position is found by case-insensitive name within the category's own list; the first
        // match wins, and it stays 0 when none matches.
        for (int j = 0; j < result.size(); j++) {
            if (currentChannel.getName().equalsIgnoreCase(result.get(j).getName())) {
                channelPos = j;
                break;
            }
        }
        // These saved indexes are what onCreate restores on the next launch.
        settings.setCategoryIndex(catIndex);
        settings.setChannelIndex(channelPos);
    }

    /**
     * Showing the control row hides the lower info panel and focuses the catch-up icon, the first
     * in the row; hiding it does the reverse.
     */
    public final void setControlsVisible(boolean visible) {
        if (visible) {
            upperPanel.setVisibility(View.VISIBLE);
            lowerPanel.setVisibility(View.GONE);
            catchUpIconButton.requestFocus();
        } else {
            upperPanel.setVisibility(View.GONE);
            lowerPanel.setVisibility(View.VISIBLE);
        }
    }

    public final void showChannelInfo(int channelIndex) {
        epgDescriptionText.setText(epgDescription);
        // Shows "number name", for example "12 News".
        channelInfoText.setText(channels.get(channelIndex).getNum() + " " + channels.get(channelIndex).getName());
        String channelLogoUrl = channels.get(channelIndex).getStream_icon();
        // With a null or empty logo URL, the placeholder drawable itself is loaded, which also
        // replaces any previous channel's logo.
        if (channelLogoUrl != null && !channelLogoUrl.isEmpty()) {
            Glide.with(this).load(channelLogoUrl).placeholder(R.drawable.moviedefaultposter).into(channelLogoImage);
            return;
        }
        Glide.with(this).load(R.drawable.moviedefaultposter).placeholder(R.drawable.moviedefaultposter).into(channelLogoImage);
    }

    /**
     * Toggled by the left and right handlers so that the button row joins focus search only when
     * entered from the channel grid.
     */
    public final void setCategoryButtonsFocusable(boolean focusable) {
        catchUpButton.setFocusable(focusable);
        addFavoriteButton.setFocusable(focusable);
        searchButton.setFocusable(focusable);
    }

    /**
     * Toggled by the up and down handlers so that the top menu joins focus search only when
     * entered from the top row of a grid.
     */
    public final void setLiveMenuFocusable(boolean focusable) {
        homeText.setFocusable(focusable);
        liveTvText.setFocusable(focusable);
        moviesText.setFocusable(focusable);
        seriesText.setFocusable(focusable);
        searchInput.setFocusable(focusable);
    }

    /**
     * true shows the remove label, and false shows the add label.
     */
    public final void setFavoriteLabel(boolean favorite) {
        if (favorite) addFavoriteButton.setText(words.getRemove_favorites());
        else addFavoriteButton.setText(words.getAdd_to_favorite());
    }

    public final void setLockIcon(boolean locked) {
        if (locked) lockIconButton.setImageResource(R.drawable.ic_locked);
        else lockIconButton.setImageResource(R.drawable.ic_unlocked);
    }

    /**
     * A null or empty list both clear the EPG list and set the catch-up texts to their
     * no-information state, so the adapter always receives a non-null list.
     */
    public final void setEpgPrograms(List<CatchUpEpg> programs) {
        if (programs != null && programs.size() != 0) {
            epgAdapter.setItems(programs);
            updateCatchUpInfo(programs);
        } else {
            epgAdapter.setItems(new ArrayList<>());
            updateCatchUpInfo(new ArrayList<CatchUpEpg>());
        }
    }

    /**
     * Skipped whenever the open category is in AdultCategoryRegistry.ids, whatever the channel.
     * Otherwise the repository flips the flag by channel name and reports back through
     * LiveCategoryCallback with the index.
     */
    public final void toggleFavorite(EPGChannel channel, int channelIndex) {
        if (channel != null && !AdultCategoryRegistry.ids.contains(categories.get(categoryIndex).getId())) {
            ChannelRepository.getInstance().setFavorite(channel.getName(), !channel.is_favorite(), new LiveCategoryCallback(this, channelIndex, 0));
        }
    }

    /**
     * Follows the same rule as toggleFavorite, but flips the locked flag and passes 1 instead of 0
     * to the callback.
     */
    public final void lockChannel(EPGChannel channel, int channelIndex) {
        if (channel != null && !AdultCategoryRegistry.ids.contains(categories.get(categoryIndex).getId())) {
            ChannelRepository.getInstance().setLocked(channel.getName(), !channel.is_locked(), new LiveCategoryCallback(this, channelIndex, 1));
        }
    }

    /**
     * Program 0 fills the current-program texts and progress bar, and program 1 fills the
     * next-program texts. Each start time is the parsed date's getTime() value plus
     * LTVApp.timeOffset.
     */
    public final void updateCatchUpInfo(List<CatchUpEpg> programs) {
        if (programs != null && programs.size() > 0) {
            catchUpTitleText.setText(AppInitializer.decodeEpgText(programs.get(0).getTitle()));
            catchUpTimeText.setText(AppInitializer.formatTime(AppInitializer.parseDate(programs.get(0).getStart()).getTime() + LTVApp.timeOffset, this));
            progressSeekBar.setProgress(programs.get(0).getProgress());

            if (programs.size() > 1) {
                nextProgramTitleText.setText(AppInitializer.decodeEpgText(programs.get(1).getTitle()));
                nextProgramTimeText.setText(AppInitializer.formatTime(AppInitializer.parseDate(programs.get(1).getStart()).getTime() + LTVApp.timeOffset, this));
            } else {
                nextProgramTimeText.setText("");
                nextProgramTitleText.setText(words.getNo_information());
            }
        } else {
            catchUpTimeText.setText(words.getNo_information());
            catchUpTitleText.setText("");
            progressSeekBar.setProgress(0);
            nextProgramTimeText.setText("");
            nextProgramTitleText.setText(words.getNo_information());
        }
    }

    /**
     * Resets the countdown to 1 and runs the new loader once straight away on the calling thread;
     * callers remove the old runnable from the handler first.
     */
    public final void loadStream(String streamId) {
        loadCountdown = 1;
        loadStreamRunnable = new LoadStreamRunnable(this, streamId, 6);
        loadStreamRunnable.run();
    }

    /**
     * Restarts the overlay countdown at 10 and runs the new runnable once straight away; callers
     * remove the previous one from the handler first.
     */
    public final void scheduleOverlayHide() {
        hideInfoCountdown = 10;
        hideOverlayRunnable = new ClockTickRunnable(this, 1);
        hideOverlayRunnable.run();
    }

    /**
     * A null channel is ignored. The indexes are saved before playback so that a later launch
     * reopens on this channel.
     */
    public final void playChannel(EPGChannel channel) {
        if (channel == null) return;
        settings.setCategoryIndex(categoryIndex);
        settings.setChannelIndex(channelIndex);
        currentChannel = channel;
        streamId = channel.getStream_id();
        channelName = currentChannel.getName();
        setFavoriteLabel(currentChannel.is_favorite());
        setLockIcon(channel.is_locked());

        // Direct mode plays the channel's own URL; otherwise the URL is built from the base URL,
        // the credentials, the stream id and the chosen format.
        if (settings.isDirectUrl()) streamUrl = currentChannel.getUrl();
        else streamUrl = AccountStore.buildStreamUrl(settings.getBaseUrl(), settings.getUsername(), settings.getPassword(), streamId, settings.getStreamFormat());

        // Adult channels, or any channel in an adult category, show the lock icon and are not
        // recorded as recent.
        if (AdultCategoryRegistry.ids.contains(categories.get(categoryIndex).getId()) || isAdultCategory(currentChannel.getCategory_id(), currentChannel.getCategory_name())) {
            setLockIcon(true);
        } else {
            ChannelRepository.getInstance().setRecentChannel(currentChannel.getName(), true, new LiveChannelCallback(this));
        }
        categoryAdapter.setSelection(1);
        // Releases the current player before playUrl builds a new one.
        stopPlayer();
        playUrl(streamUrl);
    }

    /**
     * Appends a digit and re-parses; for example, 1 then 2 gives "12", so typedNumber is 12.
     * Because applyChannelNumber resets once the number exceeds the stored channel count, the
     * digit string stays short enough for parseInt.
     */
    private void addChannelNum(int digit) {
        if(channelNumberText.getVisibility() == View.GONE)channelNumberText.setVisibility(View.VISIBLE);
        // A leading zero is ignored
        if (digit == 0 && typedDigits.isEmpty()) return;
        typedDigits += digit;
        typedNumber = Integer.parseInt(typedDigits);
        applyChannelNumber();
    }

    /**
     * Works as a toggle: if a "fragment_lock" dialog is already shown, it is handed to
     * removeFragment instead of opening a second one. Otherwise a new PIN dialog is opened with
     * the stored PIN and an ActivityHolder callback carrying the index.
     */
    public final void showLockDialog(int index) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        Fragment existing = supportFragmentManager.findFragmentByTag("fragment_lock");

        if (existing != null) {
            FragmentTransactionHelper.removeFragment(transaction, existing, false);
        } else {
            PinDialogFragment dialog = PinDialogFragment.newInstance(settings.getPin());
            dialog.callback = new ActivityHolder(index, 6, this);
            dialog.show(supportFragmentManager, "fragment_lock");
        }
    }

    /**
     * Works like showLockDialog under the "fragment_channel_lock" tag; the callback carries the
     * type, index and channel, so the interrupted action can continue after a correct PIN.
     */
    public final void showChannelLockDialog(EPGChannel channel, int index, int type) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        Fragment existing = supportFragmentManager.findFragmentByTag("fragment_channel_lock");

        if (existing != null) {
            FragmentTransactionHelper.removeFragment(transaction, existing, false);
        } else {
            PinDialogFragment dialog = PinDialogFragment.newInstance(settings.getPin());
            dialog.callback = new ChannelLockCallback(this, type, index, channel, 2);
            dialog.show(supportFragmentManager, "fragment_channel_lock");
        }
    }

    /**
     * Also a toggle, under the "fragment_search" tag; the dialog is scoped to the open category
     * and its index, and results go to LiveChannelCallback.
     */
    public final void showSearchDialog() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        Fragment existing = supportFragmentManager.findFragmentByTag("fragment_search");

        if (existing != null) {
            FragmentTransactionHelper.removeFragment(transaction, existing, false);
        } else {
            ChannelSearchFragment dialog = ChannelSearchFragment.newInstance(this, categories.get(categoryIndex), categoryIndex, settings.isDirectUrl());
            dialog.listener = new LiveChannelCallback(this);
            dialog.show(supportFragmentManager, "fragment_search");
        }
    }

    public final void applyChannelNumber() {
        // The typed number is checked against the count of all stored channels, not just the open
        // list; for example, with 250 channels stored, typing 3, 0, 0 resets at "300" and clears
        // the label.
        if (typedNumber > ((Realm) ChannelRepository.getInstance().target).where(EPGChannel.class).findAll().size()) {
            channelNumberText.setText("");
            typedDigits = "";
            typedNumber = 0;
            handler.removeCallbacks(clearNumberRunnable);
            return;
        }
        channelNumberText.setText(typedDigits);
        handler.removeCallbacks(clearNumberRunnable);
        // Every accepted digit restarts the clear timer at 2, so the number stays on screen while
        // digits keep arriving.
        numberInputCountdown = 2;
        clearNumberRunnable = new ClockTickRunnable(this, 0);
        clearNumberRunnable.run();
    }

    /**
     * The next screen starts before this one finishes, and the saved indexes are rewritten only
     * when the open category is resume_id.
     */
    public final void openSeries() {
        stopPlayer();
        startActivity(new Intent(LiveActivity.this, SeriesActivity.class));
        if (categories.get(categoryIndex).getId().equalsIgnoreCase("resume_id") && currentChannel != null) syncCategoryWithChannel();
        finish();
    }

    public final void openMovies() {
        stopPlayer();
        startActivity(new Intent(LiveActivity.this, MovieActivity.class));
        if (categories.get(categoryIndex).getId().equalsIgnoreCase("resume_id") && currentChannel != null) syncCategoryWithChannel();
        finish();
    }

    /**
     * Any focus gain on an overlay control restarts the hide timer, so the overlay stays up while
     * the user moves between icons.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            handler.removeCallbacks(hideOverlayRunnable);
            scheduleOverlayHide();
        }
    }

    public final void playUrl(String url) {
        // Only the host is logged: stream URLs carry the account credentials
        Log.e("cont_url", String.valueOf(Uri.parse(url).getHost()));
        // The old player is released without being detached from the view; setPlayer below
        // replaces it.
        if (player != null) player.release();
        if (noSignalImage.getVisibility() == View.VISIBLE) noSignalImage.setVisibility(View.GONE);

        // The content type is inferred from the URL path: for example, a .m3u8 URL gives the HLS
        // MIME type, while a plain .ts URL gives null, leaving format detection to the media
        // source.
        String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(url)));

        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(Uri.parse(url))
                .setMediaMetadata(new MediaMetadata.Builder().setTitle("title").build())
                .setMimeType(mimeType)
                .build();

        // A new selector is created for every player and starts from the shared trackParams.
        trackSelector = new DefaultTrackSelector(this);
        trackSelector.setParameters(trackParams);

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
        DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        settings.refresh();
        // DRM licence requests use the HTTP data source from MediaComponents, while media data
        // uses dataSourceFactory.
        drmProvider.setDrmHttpDataSourceFactory(MediaComponents.getHttpDataSourceFactory(this));

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this);
        mediaSourceFactory.setDataSourceFactory(dataSourceFactory);
        mediaSourceFactory.setDrmSessionManagerProvider(drmProvider);

        playerBuilder
                .setMediaSourceFactory(mediaSourceFactory)
                .setTrackSelector(trackSelector);

        playerBuilder.setRenderersFactory(MediaComponents.createRenderersFactory(this, true));
        player = playerBuilder.build();
        player.setTrackSelectionParameters(trackParams);
        player.addAnalyticsListener(new ActivityPlayerListener(this, 0));
        player.addListener(new LivePlaybackListener(this));
        // EventLogger writes the player's events to logcat, alongside the app's own listeners.
        player.addAnalyticsListener(new EventLogger());
        // Passing true lets the player handle audio focus, so it pauses when another app takes
        // focus.
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setPlayWhenReady(true);
        // The view is attached before the media is set and prepared, so the first frame renders
        // into it.
        playerView.setPlayer(player);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
    }

    /** The title of the chosen group, "N • Group : name" (set by the PIN answer of a locked group, ActivityHolder). */
    public String groupTitle;
}
