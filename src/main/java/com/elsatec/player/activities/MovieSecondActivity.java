/*
 * Shows the movies of one category as a six-column grid, with a sort spinner, a search box and
 * header buttons that return to other sections. onCreate reads the category position from the
 * launching intent and the saved sort order from preferences, then queries the repository and
 * binds the results to the grid adapter. On TV devices the header controls start unfocusable so
 * the D-pad stays inside the grid, and dispatchKeyEvent turns them on and off as focus crosses
 * between the grid's top row and the spinner. Header clicks finish the activity, some of them with
 * an "is_changed" result naming the section to open next.
 */
package com.elsatec.player.activities;

import app.callbacks.ChildSelectListener;
import app.callbacks.DialogCancelListener;
import app.callbacks.DialogOkListener;
import app.callbacks.SortOrderSelectListener;
import app.callbacks.TextChangeListener;

import app.listeners.OrderSpinnerAdapter;
import app.listeners.SeriesGridAdapter;

import app.player.loader.AdultCategoryRegistry;

import app.account.AccountManager;
import app.account.AccountStore;

import app.dispatch.DispatchHandler;

import app.livechannel.ChannelRepository;

import app.media.AppInitializer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elsatec.player.R;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.WordModels;
import com.elsatec.player.view.CustomSpinner;
import com.elsatec.player.view.LiveVerticalGridView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.realm.RealmResults;

import java.util.ArrayList;

public class MovieSecondActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView backButton, titleText;
    public EditText search;
    public LiveVerticalGridView movieGrid;
    public SeriesGridAdapter movieAdapter;
    public RealmResults movies;
    public ArrayList categories;
    public TextView homeButton, liveButton, moviesButton, seriesButton;

    public ArrayList sortOptions = new ArrayList();
    public CustomSpinner sortSpinner;

    /**
     * Index into the category list, taken from the "category_pos" intent extra; it must be a valid
     * index into categories, or categories.get throws.
     */
    public int categoryPos = 0;
    /**
     * Sort order from the "vod_order" preference; it is used both for the repository query and for
     * the spinner's initial selection.
     */
    public int sortOrder = 0;
    public WordModels words;
    public AccountManager settings;
    /**
     * Grid position read by the key handling below; with six columns, positions 0–5 form the top
     * row.
     */
    public int selectedIndex = 0;

    /**
     * Looks up a category's display name by scanning LTVApp.movieCategories with a
     * case-insensitive id match. The first match wins, and "UnNamed Category" comes back when
     * nothing matches. id must be non-null because equalsIgnoreCase is called on it.
     */
    public static String getCategoryName(String id) {
        for (CategoryModel categoryModel : (ArrayList<CategoryModel>) LTVApp.movieCategories) {
            if (id.equalsIgnoreCase(categoryModel.getId())) {
                return categoryModel.getName();
            }
        }
        return "UnNamed Category";
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_DPAD_UP:
                    if (movieGrid.hasFocus()) {
                        // Only the top row (0–5) hands focus upward; the header controls are made
                        // focusable first, because requestFocus fails on a view that cannot take
                        // focus.
                        if (selectedIndex < 6) {
                            setViewsFocusable(true);
                            sortSpinner.requestFocus();
                            return true;
                        }
                    }

                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Going down from the spinner makes the header unfocusable again, so later
                    // D-pad moves cannot leave the grid by accident.
                    if (sortSpinner.hasFocus()) {
                        setViewsFocusable(false);
                        movieGrid.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Consuming LEFT on the leftmost controls and RIGHT on the rightmost ones
                    // keeps focus from jumping to an unrelated view.
                    if (backButton.hasFocus() || sortSpinner.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (sortSpinner.hasFocus() || search.hasFocus()) {
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    // Rewind jumps back two rows (12 positions), but only when the index is above
                    // 12; for example 20 becomes 8, while 12 stays at 12.
                    if (movieGrid.hasFocus() && selectedIndex > 12) {
                        selectedIndex -= 12;
                        movieGrid.setSelectedPosition(selectedIndex);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    // Fast-forward jumps ahead two rows only while the index is below size − 13,
                    // so the target stays in range; with 40 movies, 26 becomes 38 but 27 does not
                    // move.
                    if (movieGrid.hasFocus() && selectedIndex < (movies.size()) - 13) {
                        selectedIndex += 12;
                        movieGrid.setSelectedPosition(selectedIndex);
                    }
                    break;
            }
        }
        // Every key, including BACK after finish(), still reaches the default dispatch unless an
        // earlier branch returned true.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and the movies button close the screen without setting a result; the other
            // three return RESULT_OK with "is_changed" set to the section to open.
            case R.id.back:
                finish();
                break;

            case R.id.vod_flix:
                finish();
                break;

            case R.id.live:
                Intent liveIntent = new Intent();
                liveIntent.putExtra("is_changed", "live");
                setResult(RESULT_OK, liveIntent);
                finish();
                break;
            case R.id.series:
                Intent seriesIntent = new Intent();
                seriesIntent.putExtra("is_changed", "series");
                setResult(RESULT_OK, seriesIntent);
                finish();
                break;

            case R.id.profile:
                Intent homeIntent = new Intent();
                homeIntent.putExtra("is_changed", "home");
                setResult(RESULT_OK, homeIntent);
                finish();
                break;

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_movie_activity);
        AppInitializer.init(this);
        settings = new AccountManager(this);
        words = AccountStore.getWordModels(this);
        homeButton = findViewById(R.id.profile);
        liveButton = findViewById(R.id.live);
        moviesButton = findViewById(R.id.vod_flix);
        seriesButton = findViewById(R.id.series);
        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.title_bar);
        search = findViewById(R.id.search_box);
        movieGrid = findViewById(R.id.movie_grid);
        sortSpinner = findViewById(R.id.filter_list);

        // TV devices use the grid's own column and focus settings; other devices get a plain
        // six-column GridLayoutManager.
        if (AccountStore.isTvDevice(this)) {
            movieGrid.setNumColumns(6);
            movieGrid.setLoop(false);
            movieGrid.setPreserveFocusAfterLayout(true);

            // One-element array so the selection listener can keep and replace the last selected
            // child view.
            final View[] selectedView = {null};
            movieGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(13, selectedView));

        } else {
            movieGrid.setLayoutManager(new GridLayoutManager(this, 6));
            movieGrid.setHasFixedSize(true);
        }


        homeButton.setText(words.getHome());
        liveButton.setText(words.getLive_tv());
        moviesButton.setText(words.getMovies());
        seriesButton.setText(words.getSeries());
        backButton.setText(words.getBack());

        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        moviesButton.setOnClickListener(this);
        liveButton.setOnClickListener(this);
        seriesButton.setOnClickListener(this);

        // The order here matters: the word models must already be loaded for the sort labels, and
        // the category list is prepared before categories is read and indexed with categoryPos.
        sortOptions = AccountStore.getSortOptions(words);
        AdultCategoryRegistry.prepareMovies(
                settings.getMovieCategories(), this);
        categories = LTVApp.movieCategories;

        categoryPos = getIntent().getIntExtra("category_pos", 0);
        sortOrder = settings.preferences.getInt("vod_order", 1);

        // The empty string is passed as the search text, so the first load shows the whole
        // category in the saved sort order.
        movies = ChannelRepository.getInstance().getMovies(
                (CategoryModel) categories.get(categoryPos),
                "",
                settings.isDirectUrl(),
                sortOrder
        );

        // The title shows the category name followed by the count, for example "Action(42)" for 42
        // results.
        titleText.setText(((CategoryModel) categories.get(categoryPos)).getName() + "("
                + movies.size() + ")");

        movieAdapter = new SeriesGridAdapter(this, movies, true, 1);
        movieAdapter.selectionHandler = new DispatchHandler(22, this);

        movieGrid.setAdapter(movieAdapter);

        OrderSpinnerAdapter orderSpinnerAdapter = new OrderSpinnerAdapter(this, sortOptions);
        sortSpinner.setAdapter(orderSpinnerAdapter);
        // Preselects the stored sort order before the listener is attached.
        sortSpinner.setSelection(sortOrder);
        sortSpinner.setOnItemSelectedListener(new SortOrderSelectListener(1, this));

        search.addTextChangedListener(new TextChangeListener(4, this));

        // Must run after all views are bound, because it touches every header control.
        if (AccountStore.isTvDevice(this))
            setViewsFocusable(false);

    }

    /**
     * Switches focusability of every header control together; dispatchKeyEvent calls it whenever
     * focus moves between the grid and the header.
     */
    public final void setViewsFocusable(boolean focusable) {
        homeButton.setFocusable(focusable);
        liveButton.setFocusable(focusable);
        moviesButton.setFocusable(focusable);
        seriesButton.setFocusable(focusable);
        search.setFocusable(focusable);
        backButton.setFocusable(focusable);
        sortSpinner.setFocusable(focusable);
    }

    /**
     * Asks whether to install an external player for the movie at position. The dialog cannot be
     * dismissed by tapping outside it, so the user has to pick OK, which receives the position, or
     * Cancel.
     */
    public final void showExternalPlayerDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(words.getInstall_external_player());
        builder.setMessage(words.getWant_external_player());
        builder.setCancelable(false);
        builder.setPositiveButton(words.getOk(), new DialogOkListener(this, position, 2));
        builder.setNegativeButton(words.getCancel(), new DialogCancelListener(2));
        builder.create().show();
    }
}
