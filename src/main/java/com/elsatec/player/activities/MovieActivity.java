/*
 * Movie browsing screen: a column of movie categories beside a five-column grid of one category's
 * movies, with a sort spinner, a search box and a row of navigation texts above them. onCreate
 * finds the views and picks the first category whose unsorted movie list is non-empty. It then
 * loads that category in the saved sort order and attaches the adapters, spinner and text
 * listeners. dispatchKeyEvent moves focus by hand between the grids, the spinner and the top
 * controls on D-pad presses. It switches the top controls' focusability through
 * setNavigationFocusable on the way. The fields are public, and the activity itself is handed to
 * several listener and handler objects.
 */
package com.elsatec.player.activities;

import app.callbacks.DialogOkListener;
import app.callbacks.ChildSelectListener;
import app.callbacks.ChoiceCallback;
import app.callbacks.DialogCancelListener;
import app.callbacks.SortOrderSelectListener;
import app.callbacks.TextChangeListener;

import app.listeners.CategoryCountAdapter;
import app.listeners.SeriesGridAdapter;
import app.listeners.OrderSpinnerAdapter;

import app.player.loader.AdultCategoryRegistry;

import app.account.AccountManager;
import app.account.AccountStore;

import app.media.AppInitializer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dispatch.DispatchHandler;

import app.livechannel.ChannelRepository;

import com.elsatec.player.R;
import com.elsatec.player.activities.mobile.LiveMobileActivity;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.CustomSpinner;
import com.elsatec.player.view.LiveVerticalGridView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.realm.RealmResults;

import java.util.ArrayList;

public class MovieActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView homeButton,liveTvButton,moviesButton,seriesButton,backButton,searchButton;
    public LinearLayout closeLayout,searchLayout;
    public LiveVerticalGridView categoryGrid, movieGrid;
    public SeriesGridAdapter movieAdapter;


    /**
     * Raw list whose elements are cast to CategoryModel wherever they are read; onCreate fills it
     * from LTVApp.movieCategories.
     */
    public ArrayList categories;
    /**
     * Starts empty and is replaced in onCreate by the options built from the word list; sortOrder
     * indexes into it.
     */
    public ArrayList sortOptions = new ArrayList<>();

    /**
     * Movies of the category currently shown; fast-forward uses its size as the upper bound for
     * ten-step jumps.
     */
    public RealmResults movies;
    public EditText searchEditText;

    public AccountManager settings;
    public WordModels words;
    /**
     * categoryIndex is the category loaded at start, and sortOrder is both the getMovies sort
     * argument and the spinner position. categoryPosition and moviePosition start at 0 and are
     * read by the key handling for edge checks and ten-step jumps.
     */
    public int categoryIndex=0, sortOrder=0, categoryPosition=0, moviePosition=0;
    public TextView categoryTitle;
    public CustomSpinner sortSpinner;



    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        // Only key-down events are inspected; key-up and other actions go straight to the default
        // dispatch at the end.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_DPAD_UP:
                    if (categoryGrid.hasFocus()) {
                        // From the first category row, up leaves the grid for the close control.
                        // The top controls must be made focusable first, because requestFocus does
                        // nothing on a non-focusable view.
                        if (categoryPosition == 0) {
                            setNavigationFocusable(true);
                            closeLayout.requestFocus();
                            return true;
                        }
                    } else if (closeLayout.hasFocus()) {
                        homeButton.requestFocus();
                        return true;
                    } else if (searchLayout.hasFocus()) {
                        liveTvButton.requestFocus();
                        return true;
                    } else if (movieGrid.hasFocus()) {
                        // Positions 0 to 4 are the top row of the five-column grid, so position 3
                        // jumps to the spinner, while position 7 falls through and the grid moves
                        // up a row itself.
                        if (moviePosition < 5) {
                            sortSpinner.requestFocus();
                            return true;
                        }
                    }
                    else if (sortSpinner.hasFocus()){
                        setNavigationFocusable(true);
                        seriesButton.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (homeButton.hasFocus()) {
                        closeLayout.requestFocus();
                        return true;
                    } else if (liveTvButton.hasFocus() || moviesButton.hasFocus()) {
                        searchLayout.requestFocus();
                        return true;
                    } else if (seriesButton.hasFocus() || searchEditText.hasFocus()) {
                        // Leaving the top row for the spinner makes the top controls unfocusable
                        // again, so later default focus searches cannot drift back up into them.
                        setNavigationFocusable(false);
                        sortSpinner.requestFocus();
                        return true;
                    } else if (closeLayout.hasFocus() || searchLayout.hasFocus()) {
                        // Both top-left controls lead down into the category column, with the top
                        // row locked out of focus as above.
                        setNavigationFocusable(false);
                        categoryGrid.requestFocus();
                        return true;
                    }
                    else if (sortSpinner.hasFocus()){
                        movieGrid.requestFocus();
                        return true;
                    }
                    break;
                // Left from the spinner goes back to the top controls. Left on the leftmost column
                // is consumed without moving, which keeps focus where it is.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (sortSpinner.hasFocus()) {
                        setNavigationFocusable(true);
                        searchLayout.requestFocus();
                        return true;
                    } else if (homeButton.hasFocus() || categoryGrid.hasFocus() || closeLayout.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (categoryGrid.hasFocus()) {
                        movieGrid.requestFocus();
                        return true;
                    } else if (searchLayout.hasFocus()) {
                        setNavigationFocusable(false);
                        movieGrid.requestFocus();
                        return true;
                    } else if (sortSpinner.hasFocus() || searchEditText.hasFocus()) {
                        // Right is swallowed on the spinner and the search box, so focus cannot
                        // leave them sideways.
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    if (categoryGrid.hasFocus()) {
                        // Jumps back ten rows only when the position is above 10: 15 becomes 5,
                        // while 10 or less stays put instead of clamping to 0.
                        if (categoryPosition > 10) {
                            categoryPosition -= 10;
                            categoryGrid.setSelectedPosition(categoryPosition);
                        }
                    } else if (movieGrid.hasFocus()) {
                        if (moviePosition > 10) {
                            moviePosition -= 10;
                            movieGrid.setSelectedPosition(moviePosition);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    if (categoryGrid.hasFocus()) {
                        // Jumps forward ten only while the position is below size minus 11. With
                        // 30 categories, 18 becomes 28, still a valid index, while 19 or more
                        // stays put.
                        if (categoryPosition < categories.size() - 11) {
                            categoryPosition += 10;
                            categoryGrid.setSelectedPosition(categoryPosition);
                        }
                    } else if (movieGrid.hasFocus()) {
                        if (moviePosition < movies.size() - 11) {
                            moviePosition += 10;
                            movieGrid.setSelectedPosition(moviePosition);
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_BACK:
                    // finish() does not consume the event; it still reaches the default dispatch
                    // below.
                    finish();
                    break;
            }

        }

        // Every key not consumed above, including the rewind and fast-forward cases, gets the
        // default handling.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);

        // Runs before the account settings and word list are read.
        AppInitializer.init(MovieActivity.this);
        settings = new AccountManager(MovieActivity.this);
        words = AccountStore.getWordModels(this);
        closeLayout = findViewById(R.id.close_layout);
        searchLayout = findViewById(R.id.search_layout);
        homeButton = findViewById(R.id.home_text);
        liveTvButton = findViewById(R.id.liveTv_text);
        moviesButton = findViewById(R.id.movies_text);
        seriesButton = findViewById(R.id.series_text);
        searchButton = findViewById(R.id.search_text);
        backButton = findViewById(R.id.back_text);
        categoryTitle = findViewById(R.id.category_title);
        searchEditText = findViewById(R.id.search_box_text);
        movieGrid = findViewById(R.id.movie_grid);
        categoryGrid = findViewById(R.id.category_grid);
        sortSpinner = findViewById(R.id.sort_spinner);

        // On TV devices the grid's own column, loop and focus settings are used. Other devices get
        // standard RecyclerView layout managers instead.
        if (AccountStore.isTvDevice(this)){
            categoryGrid.setNumColumns(1);
            categoryGrid.setLoop(false);
            categoryGrid.setPreserveFocusAfterLayout(true);
            View[] selectedView = { null };
            categoryGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(
                    9, selectedView));
        }
        else {
            categoryGrid.setLayoutManager(new LinearLayoutManager(this));
            categoryGrid.setHasFixedSize(true);
        }
        if (AccountStore.isTvDevice(this)){
            movieGrid.setNumColumns(5);
            movieGrid.setLoop(false);
            movieGrid.setPreserveFocusAfterLayout(true);
            View[] selectedView = { null };
            movieGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(
                    10, selectedView));
        }
        else {
            // Five columns here match the TV setting and the moviePosition < 5 top-row test in
            // dispatchKeyEvent.
            movieGrid.setLayoutManager(new GridLayoutManager(this, 5));
            movieGrid.setHasFixedSize(true);
        }


        homeButton.setText(words.getHome());
        liveTvButton.setText(words.getLive_tv());
        moviesButton.setText(words.getMovies());
        seriesButton.setText(words.getSeries());
        backButton.setText(words.getBack());
        searchButton.setText(words.getSearch());

        closeLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        liveTvButton.setOnClickListener(this);
        seriesButton.setOnClickListener(this);

        sortOptions = AccountStore.getSortOptions(words);

        // categories is read from the shared static list only after prepareMovies has been handed
        // the account's movie categories.
        AdultCategoryRegistry.prepareMovies(settings.getMovieCategories(), this);
        categories = LTVApp.movieCategories;

        // Start on the first category that has any movies
        for (int i = 0; i< categories.size();i++){
            // The probe uses sort order 0 because only emptiness matters here. If no category has
            // movies, categoryIndex stays 0.
            if (ChannelRepository.getInstance().getMovies((CategoryModel) categories.get(i),
                    "", settings.isDirectUrl(), 0).size()>0){
                categoryIndex = i;
                break;
            }
        }

        // Reads the stored sort order from the "vod_order" preference, defaulting to 1. The same
        // value drives both the movie query and the spinner selection, so the list and the spinner
        // agree at start.
        sortOrder = settings.preferences.getInt("vod_order", 1);

        //-------------------------------Category Grid Adapter and Listener----------------------------

        movies = ChannelRepository.getInstance().getMovies((CategoryModel) categories.get(categoryIndex),
                "", settings.isDirectUrl(), sortOrder);

        // The title shows the category name followed by the movie count, for example "Action(42)"
        // for a category holding 42 movies.
        categoryTitle.setText(((CategoryModel) categories.get(categoryIndex)).getName()+"("+movies.size()+")");


        CategoryCountAdapter categoryAdapter = new CategoryCountAdapter(
                this, categories,categoryIndex, false, settings.isDirectUrl(), true, new ChoiceCallback(this,3));



        categoryGrid.setAdapter(categoryAdapter);
        // Selects the start category's row; categoryPosition is not updated by this call.
        categoryGrid.setSelectedPosition(categoryIndex);

        //-------------------------------Movies Grid Adapter and Listener----------------------------

        movieAdapter = new SeriesGridAdapter(this, movies,false,1);
        movieAdapter.selectionHandler = new DispatchHandler(21,MovieActivity.this);
        movieGrid.setAdapter(movieAdapter);

        OrderSpinnerAdapter orderSpinnerAdapter =new OrderSpinnerAdapter(this,sortOptions);
        sortSpinner.setAdapter(orderSpinnerAdapter);
        // The spinner is set to the stored order before its listener is attached.
        sortSpinner.setSelection(sortOrder);
        sortSpinner.setOnItemSelectedListener(new SortOrderSelectListener(0, MovieActivity.this));

        searchEditText.addTextChangedListener(new TextChangeListener(3, MovieActivity.this));

        // On TV devices focus starts in the category grid. The top controls stay unreachable until
        // the D-pad handling above re-enables them.
        if (AccountStore.isTvDevice(this)){
            setNavigationFocusable(false);
        }

        categoryGrid.requestFocus();

    }

    @Override
    public void onClick(View view) {
        // Home and close finish this screen. Live TV and series start their screen and then finish
        // this one. Search opens on top, with "is_live" set to false, and leaves this screen in
        // the back stack.
        switch (view.getId()){
            case R.id.home_text:
            case R.id.close_layout:
                finish();
                break;
            case R.id.liveTv_text:
                // The live screen class is chosen by device type, the same test onCreate uses for
                // the grid layouts.
                if (AccountStore.isTvDevice(this)) {
                    startActivity(new Intent(MovieActivity.this, LiveActivity.class));
                }
                else {
                    startActivity(new Intent(MovieActivity.this, LiveMobileActivity.class));
                }
                finish();
                break;
            case R.id.series_text:
                 startActivity(new Intent(MovieActivity.this, SeriesActivity.class));
                finish();
                break;
            case R.id.search_layout:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("is_live", false);
                startActivity(intent);
                break;

        }
    }

    /**
     * Covers the seven top-row views only; the spinner and both grids keep their focusability.
     */
    public final void setNavigationFocusable(boolean value){
        homeButton.setFocusable(value);
        liveTvButton.setFocusable(value);
        moviesButton.setFocusable(value);
        seriesButton.setFocusable(value);
        searchEditText.setFocusable(value);
        closeLayout.setFocusable(value);
        searchLayout.setFocusable(value);
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so one of the two
     * buttons must be chosen. The movie position is passed on only to the OK listener.
     */
    public final void showExternalPlayerDialog(int position){

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        MovieActivity.this);
                builder.setTitle(words.getInstall_external_player());
                builder.setMessage(words.getWant_external_player());
                builder.setCancelable(false);

                builder.setPositiveButton(words.getOk(),
                        new DialogOkListener(MovieActivity.this,position,0));

                DialogInterface.OnClickListener negativeButtonListener =
                        new DialogCancelListener(0);
                builder.setNegativeButton(words.getCancel(), negativeButtonListener);

                builder.create().show();


    }

    /**
     * Case-insensitive linear search of the shared movie category list that returns the first
     * match's name, or the fixed "UnNamed Category" text when none matches. id must not be null,
     * since it is the receiver of equalsIgnoreCase.
     */
    public static String getCategoryName(String id){
        ArrayList<CategoryModel> categoryModelList = LTVApp.movieCategories;
        for (CategoryModel category : categoryModelList) {
            if (id.equalsIgnoreCase(category.getId())) {
                return category.getName();
            }
        }
        return "UnNamed Category";
    }
}
