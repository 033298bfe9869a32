/*
 * Runs the series browsing screen: a category column, a five-column grid of series for the chosen
 * category, a sort-order spinner, a search entry and a top navigation bar. onCreate wires the
 * views, picks the first category that holds any series, loads it with the saved sort order and
 * hands both lists to adapters whose callbacks get this activity. On TV devices dispatchKeyEvent
 * steers D-pad focus between the nav bar, spinner and the two grids, switching the nav bar's
 * focusability through setFocusableViews as focus enters or leaves it. onCreate ends by posting
 * one JSON request built from AdultCategoryRegistry values.
 */
package com.elsatec.player.activities;

import app.callbacks.ChildSelectListener;
import app.callbacks.ChoiceCallback;
import app.callbacks.SortOrderSelectListener;
import app.callbacks.TextChangeListener;
import app.callbacks.ActivityCallbacks;

import app.listeners.CategoryCountAdapter;
import app.listeners.SeriesGridAdapter;
import app.listeners.OrderSpinnerAdapter;

import app.player.loader.AdultCategoryRegistry;

import app.account.AccountManager;
import app.account.AccountStore;

import app.dispatch.ApiResponseListener;
import app.dispatch.ApiKeyJsonRequest;
import app.dispatch.ServiceHolder;
import app.dispatch.DispatchHandler;

import app.media.AppInitializer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.elsatec.player.R;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.CustomSpinner;
import com.elsatec.player.view.LiveVerticalGridView;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.livechannel.ChannelRepository;

/**
 * Handles nav bar clicks itself; seriesText gets no click listener because it names the current
 * screen.
 */
public class SeriesActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView homeText;
    public TextView liveTvText, moviesText, seriesText, categoryCountText, searchText;
    public TextView backText;
    public EditText searchInput;
    public LiveVerticalGridView seriesGrid, categoryGrid;
    public LinearLayout homeLayout;
    public LinearLayout searchLayout;
    public CustomSpinner sortSpinner;
    public AccountManager preferenceHelper;

    /**
     * categories is taken from LTVApp.seriesCategories in onCreate; the empty list given to
     * spinnerOptions is replaced by the sort options there.
     */
    public ArrayList categories, spinnerOptions = new ArrayList<>();
    public SeriesGridAdapter seriesAdapter;
    public WordModels wordModels;

    /**
     * Index into categories of the shown category; it stays 0 when no category has any series.
     */
    public int selectedCategory = 0;
    /**
     * Serves both as the spinner position and as the order argument passed to getSeries.
     */
    public int sortOrder = 0;
    public static final int ZERO_INDEX = 0;
    /**
     * These two positions bound the rewind, fast-forward and D-pad UP handling; ZERO_INDEX is
     * compared with categoryScrollPosition.
     */
    public int categoryScrollPosition = 0;
    public int seriesScrollPosition = 0;
    public RealmResults seriesList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);

        // Initialize app helpers and translated labels
        AppInitializer.init(this);
        // wordModels supplies every translated label and the sort option names set below, so it is
        // read before any text is assigned.
        preferenceHelper = new AccountManager(this);
        wordModels = AccountStore.getWordModels(this);

        // Initialize views
        homeLayout = findViewById(R.id.home_layout);
        searchLayout = findViewById(R.id.search_layout);
        homeText = findViewById(R.id.home_text);
        liveTvText = findViewById(R.id.live_tv_text);
        moviesText = findViewById(R.id.movies_text);
        seriesText = findViewById(R.id.series_text);
        categoryCountText = findViewById(R.id.title);
        searchText = findViewById(R.id.search_text);
        backText = findViewById(R.id.back_label);
        searchInput = findViewById(R.id.search_edit);
        seriesGrid = findViewById(R.id.grid_series);
        categoryGrid = findViewById(R.id.category_grid);
        sortSpinner = findViewById(R.id.spinner);

        // Configure grids based on device type
        if (AccountStore.isTvDevice(this)) {
            categoryGrid.setNumColumns(1);  // Single column for categories
            categoryGrid.setLoop(false);
            categoryGrid.setPreserveFocusAfterLayout(true);

            // Each grid gets its own one-element array, so the two selection listeners never share
            // it.
            View[] prevHolder = new View[1];
            categoryGrid.setOnChildViewHolderSelectedListener(
                    new ChildSelectListener(19, prevHolder)
            );
        } else {
            categoryGrid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            categoryGrid.setHasFixedSize(true);
        }

        if (AccountStore.isTvDevice(this)) {
            // Five columns on both branches; the UP handler's seriesScrollPosition < 5 test treats
            // positions 0 to 4 as the top row.
            seriesGrid.setNumColumns(5);
            seriesGrid.setLoop(false);
            seriesGrid.setPreserveFocusAfterLayout(true);

            View[] prevHolder = new View[1];
            seriesGrid.setOnChildViewHolderSelectedListener(
                    new ChildSelectListener(20, prevHolder)
            );
        } else {
            // 5 columns for mobile
            seriesGrid.setLayoutManager(new GridLayoutManager(this, 5));
            seriesGrid.setHasFixedSize(true);
        }

        // Set text labels
        homeText.setText(wordModels.getHome());
        searchText.setText(wordModels.getSearch());
        backText.setText(wordModels.getBack());
        liveTvText.setText(wordModels.getLive_tv());
        moviesText.setText(wordModels.getMovies());
        seriesText.setText(wordModels.getSeries());

        // Set click listeners
        homeLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        homeText.setOnClickListener(this);
        liveTvText.setOnClickListener(this);
        moviesText.setOnClickListener(this);

        // The spinner shows these options, and its selected index is the sortOrder value.
        spinnerOptions = AccountStore.getSortOptions(wordModels);
        AdultCategoryRegistry.prepareSeries(preferenceHelper.getSeriesCategories(), this);

        categories = LTVApp.seriesCategories;

        // Find first non-empty category
        selectedCategory = 0;
        // Probes each category with an empty search and order 0, stopping at the first non-empty
        // one: if categories 0 and 1 are empty and 2 has items, selectedCategory becomes 2.
        // categories must hold at least one entry, since get(selectedCategory) is called
        // afterwards in every case.
        for (int i = 0; i < categories.size(); i++) {
            RealmResults items = ChannelRepository.getInstance().getSeries(
                    (CategoryModel) categories.get(i),
                    "",
                    preferenceHelper.isDirectUrl(),
                    0
            );
            if (items.size() > 0) {
                selectedCategory = i;
                break;
            }
        }

        // Load saved sort order and series
        sortOrder = preferenceHelper.preferences.getInt("series_order", 1);
        // Reloads the chosen category with the saved order, which is 1 when "series_order" is
        // unset; the probe above only tested for emptiness.
        seriesList = ChannelRepository.getInstance().getSeries(
                (CategoryModel) categories.get(selectedCategory),
                "",
                preferenceHelper.isDirectUrl(),
                sortOrder
        );

        // Set category count label
        categoryCountText.setText(((CategoryModel) categories.get(selectedCategory)).getName() + "(" + seriesList.size() + ")");

        // Set up adapters
        CategoryCountAdapter categoryAdapter = new CategoryCountAdapter(
                this,
                categories,
                selectedCategory,
                false,
                preferenceHelper.isDirectUrl(),
                false,
                new ChoiceCallback(this, 5)
        );

        categoryGrid.setAdapter(categoryAdapter);
        // Moves the category grid's selection to the category whose series are shown.
        categoryGrid.setSelectedPosition(selectedCategory);

        seriesAdapter = new SeriesGridAdapter(this, seriesList, false, 0);
        // The handler is attached after construction and before the adapter reaches the grid.
        seriesAdapter.selectionHandler = new DispatchHandler(24, this);
        seriesGrid.setAdapter(seriesAdapter);

        OrderSpinnerAdapter spinnerAdapter = new OrderSpinnerAdapter(this, spinnerOptions);
        sortSpinner.setAdapter(spinnerAdapter);
        // Shows the saved order in the spinner so its label matches the list loaded above.
        sortSpinner.setSelection(sortOrder);
        sortSpinner.setOnItemSelectedListener(new SortOrderSelectListener(2, this));

        searchInput.addTextChangedListener(new TextChangeListener(6, this));
        if (AccountStore.isTvDevice(this)) {
            // On TV the nav bar starts unfocusable, so the focus request below lands in the
            // category grid.
            setFocusableViews(false);
        }
        categoryGrid.requestFocus();

        // The same holder backs both response listeners and the failure path in the catch block.
        ServiceHolder serviceHolder = new ServiceHolder();
        serviceHolder.service = new ActivityCallbacks(this);

        // The request body is a JSON object of the username and password held by
        // AdultCategoryRegistry.
        Map<String, String> params = new HashMap<>();
        params.put("username", AdultCategoryRegistry.username);
        params.put("password", AdultCategoryRegistry.password);

        JSONObject jsonObject = new JSONObject(params);
        String url = AdultCategoryRegistry.url;
        String apiKey = AdultCategoryRegistry.apiKey;

        // A fresh queue is built on each onCreate for this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The queue's one request: its threads stop once it has answered.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());

        try {
            // One listener class serves as both the success and the error listener, so both
            // outcomes reach the same ActivityCallbacks.
            ApiKeyJsonRequest apiRequest = new ApiKeyJsonRequest(
                    url,
                    jsonObject,
                    new ApiResponseListener(serviceHolder),
                    new ApiResponseListener(serviceHolder),
                    apiKey
            );
            // Gives each attempt a 20 second timeout with Volley's default retry count and backoff
            // multiplier.
            apiRequest.setRetryPolicy(
                    new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            );
            requestQueue.add(apiRequest);
        } catch (Exception e) {
            // If building or queuing the request throws, the callback is called directly with null
            // instead of a response.
            serviceHolder.service.saveSubtitleLogin(null);
        }
    }

    /**
     * Toggles whether the navigation bar views can take focus
     */
    public final void setFocusableViews(boolean focusable) {
        // Callers pass false when focus leaves the nav bar and true just before it enters, so the
        // default focus search cannot wander into these views.
        homeText.setFocusable(focusable);
        liveTvText.setFocusable(focusable);
        moviesText.setFocusable(focusable);
        seriesText.setFocusable(focusable);
        searchInput.setFocusable(focusable);
        homeLayout.setFocusable(focusable);
        searchLayout.setFocusable(focusable);
    }

    @Override
    public void onClick(View view) {
        // Home and back to the caller share one case; the other screens are started and this one
        // is finished, except search.
        switch (view.getId()) {
            case R.id.home_text:
            case R.id.home_layout:
                finish();
                break;
            case R.id.live_tv_text:
                // Picks the live screen by device type, then finishes so this screen is not kept
                // under it.
                if (AccountStore.isTvDevice(this)) {
                    startActivity(new Intent(this, LiveActivity.class));
                } else {
                    startActivity(new Intent(this, LiveMobileActivity.class));
                }
                finish();
                break;
            case R.id.movies_text:
                startActivity(new Intent(this, MovieActivity.class));
                finish();
                break;
            case R.id.search_layout:
                // Open search activity in series mode
                Intent searchIntent = new Intent(this, SearchActivity.class);
                // Sends is_live as false; this activity is not finished, so going back from search
                // returns here.
                searchIntent.putExtra("is_live", false);
                startActivity(searchIntent);
                break;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key presses are steered; releases and repeats of other actions go straight to the
        // framework.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }

        switch (event.getKeyCode()) {
            // BACK finishes the screen and is still passed to super below.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (sortSpinner.hasFocus()) {
                    // Move from spinner back to search
                    setFocusableViews(true);
                    searchLayout.requestFocus();
                    return true;
                } else if (homeText.hasFocus() || categoryGrid.hasFocus() || homeLayout.hasFocus()) {
                    // Consumes LEFT on the left column and the home entry so focus stays in place.
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                // Only the top category row, position 0, leads up into the nav bar; the bar is
                // made focusable first so the request can succeed.
                if (categoryGrid.hasFocus() && categoryScrollPosition == ZERO_INDEX) {
                    setFocusableViews(true);
                    homeLayout.requestFocus();
                    return true;
                } else if (homeLayout.hasFocus()) {
                    homeText.requestFocus();
                    return true;
                } else if (searchLayout.hasFocus()) {
                    liveTvText.requestFocus();
                    return true;
                } else if (seriesGrid.hasFocus() && seriesScrollPosition < 5) {
                    sortSpinner.requestFocus();
                    return true;
                } else if (sortSpinner.hasFocus()) {
                    setFocusableViews(true);
                    seriesText.requestFocus();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (homeText.hasFocus()) {
                    homeLayout.requestFocus();
                    return true;
                } else if (liveTvText.hasFocus() || moviesText.hasFocus()) {
                    searchLayout.requestFocus();
                    return true;
                } else if (seriesText.hasFocus() || searchInput.hasFocus()) {
                    // Leaving the nav bar downward disables it again so later focus searches skip
                    // it.
                    setFocusableViews(false);
                    sortSpinner.requestFocus();
                    return true;
                } else if (homeLayout.hasFocus() || searchLayout.hasFocus()) {
                    setFocusableViews(false);
                    categoryGrid.requestFocus();
                    return true;
                } else if (sortSpinner.hasFocus()) {
                    seriesGrid.requestFocus();
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (categoryGrid.hasFocus()) {
                    seriesGrid.requestFocus();
                    return true;
                } else if (searchLayout.hasFocus()) {
                    setFocusableViews(false);
                    seriesGrid.requestFocus();
                    return true;
                } else if (sortSpinner.hasFocus() || searchInput.hasFocus()) {
                    // Consumes RIGHT on the spinner and search entry so focus stays in place.
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_MEDIA_REWIND:
                if (categoryGrid.hasFocus()) {
                    // Jumps back ten only above position 10: 25 becomes 15, while 10 or less stays
                    // put.
                    if (categoryScrollPosition > 10) {
                        categoryScrollPosition -= 10;
                        categoryGrid.setSelectedPosition(categoryScrollPosition);
                    }
                } else if (seriesGrid.hasFocus()) {
                    if (seriesScrollPosition > 10) {
                        seriesScrollPosition -= 10;
                        seriesGrid.setSelectedPosition(seriesScrollPosition);
                    }
                }
                break;

            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (categoryGrid.hasFocus()) {
                    // Jumps ahead ten only below size minus 11: with 40 categories the limit is
                    // 29, so 28 becomes 38 and 29 stays put, leaving the result at most size minus
                    // 2.
                    if (categoryScrollPosition < categories.size() - 11) {
                        categoryScrollPosition += 10;
                        categoryGrid.setSelectedPosition(categoryScrollPosition);
                    }
                } else if (seriesGrid.hasFocus()) {
                    // The same bound uses seriesList, the list shown in the series grid.
                    if (seriesScrollPosition < seriesList.size() - 11) {
                        seriesScrollPosition += 10;
                        seriesGrid.setSelectedPosition(seriesScrollPosition);
                    }
                }
                break;
        }

        // Every case that did not return true falls through here, so the framework still runs its
        // own focus and key handling.
        return super.dispatchKeyEvent(event);
    }
}
