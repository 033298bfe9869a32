/*
 * Shows a grid of series for one category, with a sort spinner, a search box and a top bar for
 * moving to other sections. onCreate reads the category index from the intent and the saved sort
 * order, queries ChannelRepository, and hands the results to the grid adapter. On TV devices,
 * dispatchKeyEvent moves focus by hand between the grid and the top controls.
 * setNavigationFocusable switches the top controls on only while the user is above the grid.
 * Top-bar clicks end the activity and report the chosen section to the caller through an
 * "is_changed" result extra.
 */
package com.elsatec.player.activities;

import app.callbacks.ChildSelectListener;
import app.callbacks.SortOrderSelectListener;
import app.callbacks.TextChangeListener;

import app.listeners.SeriesGridAdapter;
import app.listeners.OrderSpinnerAdapter;

import app.player.loader.AdultCategoryRegistry;

import app.account.AccountManager;
import app.account.AccountStore;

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

import app.livechannel.ChannelRepository;

import app.dispatch.DispatchHandler;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.RealmResults;

import java.util.ArrayList;

public class SeriesSecondActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView homeButton, liveTvButton, moviesButton, seriesButton, titleView, backButton;
    public EditText searchEditText;
    public LiveVerticalGridView seriesGrid;
    public CustomSpinner sortSpinner;

    /**
     * Replaced in onCreate by the localized sort labels that feed the spinner.
     */
    public ArrayList orderLabels = new ArrayList<>();
    public SeriesGridAdapter gridAdapter;

    /**
     * Series query result; its size feeds the title count and bounds fast-forward jumps.
     */
    public RealmResults recordResults;
    public ArrayList categories;

    public AccountManager settings;
    public WordModels wordModels;

    public int categoryPos = 0, seriesOrder = 0;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Grid index that the rewind and fast-forward keys move from and select.
     */
    public int focusPosition = DEFAULT_POSITION;

    /**
     * 自定义键盘事件处理
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only key-down events are handled here, so each press acts once and not again on release.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Consuming LEFT keeps focus from leaving the back button or the spinner.
                    if (backButton.hasFocus() || sortSpinner.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (sortSpinner.hasFocus() || searchEditText.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    // Jumps back 12 items, which is two rows of six. From position 20 this selects
                    // 8, while position 12 or less does not move.
                    if (seriesGrid.hasFocus() && focusPosition > 12) {
                        focusPosition -= 12;
                        seriesGrid.setSelectedPosition(focusPosition);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    // A jump is allowed only when focusPosition is below size - 13, so the new
                    // index is at most size - 2. With 50 series, position 36 goes to 48, and
                    // position 37 stays.
                    if (seriesGrid.hasFocus() && focusPosition < recordResults.size() - 13) {
                        focusPosition += 12;
                        seriesGrid.setSelectedPosition(focusPosition);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Positions 0 to 5 are the first row of the six-column grid. Pressing UP there
                    // turns the top controls back on before focusing the spinner, because a view
                    // that is not focusable cannot take focus.
                    if (seriesGrid.hasFocus() && focusPosition < 6) {
                        setNavigationFocusable(true);
                        sortSpinner.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (sortSpinner.hasFocus()) {
                        // Leaving the spinner downward turns the top controls off again, so grid
                        // navigation cannot drift into them.
                        setNavigationFocusable(false);
                        seriesGrid.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // There is no return here, so the event still reaches super.dispatchKeyEvent
                    // after finish().
                    finish();
                    break;
            }

        }
        // 如果子视图没有处理事件，传递给父类处理
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * onCreate 方法进行视图初始化和数据显示
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_second);
        AppInitializer.init(this);

        // settings and wordModels must be loaded first, because the button labels, sort labels and
        // query options below read from them.
        settings = new AccountManager(this);
        wordModels = AccountStore.getWordModels(this);

        homeButton = this.findViewById(R.id.home_btn);
        liveTvButton = this.findViewById(R.id.live_tv_btn);
        moviesButton = this.findViewById(R.id.movies_btn);
        seriesButton = this.findViewById(R.id.series_btn);
        titleView = this.findViewById(R.id.title);
        backButton = this.findViewById(R.id.back_btn);
        searchEditText = this.findViewById(R.id.search_btn);
        seriesGrid = this.findViewById(R.id.series_grid_view);
        sortSpinner = this.findViewById(R.id.sort_spinner);

        // TV devices use the grid view's own six-column, non-looping layout. Other devices get a
        // plain six-column GridLayoutManager.
        if (AccountStore.isTvDevice(this)) {
            seriesGrid.setNumColumns(6);
            seriesGrid.setLoop(false);
            seriesGrid.setPreserveFocusAfterLayout(true);
            View[] selectedView = {null};
            seriesGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(21, selectedView));
        } else {
            seriesGrid.setLayoutManager(new GridLayoutManager(this, 6));
            seriesGrid.setHasFixedSize(true);
        }

        homeButton.setText(wordModels.getHome());
        backButton.setText(wordModels.getBack());
        liveTvButton.setText(wordModels.getLive_tv());
        moviesButton.setText(wordModels.getMovies());
        seriesButton.setText(wordModels.getSeries());

        homeButton.setOnClickListener(this);
        liveTvButton.setOnClickListener(this);
        moviesButton.setOnClickListener(this);
        seriesButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        orderLabels = AccountStore.getSortOptions(wordModels);
        AdultCategoryRegistry.prepareSeries(settings.getSeriesCategories(), this);
        categories = LTVApp.seriesCategories;

        // Category index defaults to 0 and series order defaults to 1. The same order value is
        // also the spinner position set below.
        categoryPos = getIntent().getIntExtra("category_pos", 0);
        seriesOrder = settings.preferences.getInt("series_order", 1);
        // The empty string passed here means the initial query uses no search text.
        recordResults = ChannelRepository.getInstance().getSeries((CategoryModel) categories.get(categoryPos), "", settings.isDirectUrl(), seriesOrder);
        // The title shows the category name followed by the result count, for example "Drama(42)".
        titleView.setText(((CategoryModel) categories.get(categoryPos)).getName() + "(" + recordResults.size() + ")");

        gridAdapter = new SeriesGridAdapter(this, recordResults, true, 0);
        gridAdapter.selectionHandler = new DispatchHandler(25, this);
        seriesGrid.setAdapter(gridAdapter);

        OrderSpinnerAdapter orderSpinnerAdapter = new OrderSpinnerAdapter(this, orderLabels);
        sortSpinner.setAdapter(orderSpinnerAdapter);
        // The saved order is selected before the listener is attached.
        sortSpinner.setSelection(seriesOrder);
        sortSpinner.setOnItemSelectedListener(new SortOrderSelectListener(3, this));

        searchEditText.addTextChangedListener(new TextChangeListener(7, this));

        // On TV the top controls start out not focusable, so focus stays in the grid until UP is
        // pressed on the first row.
        if(AccountStore.isTvDevice(this)) {
            setNavigationFocusable(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Home, Live TV and Movies set RESULT_OK with "home", "live" or "movie" so the caller can
        // switch sections. Back and Series only finish, without setting a result.
        if (id == R.id.home_btn) {
            Intent intent = new Intent();
            intent.putExtra("is_changed", "home");
            this.setResult(RESULT_OK, intent);
            this.finish();
        } else if (id == R.id.back_btn || id == R.id.series_btn) {
            finish();
        } else if (id == R.id.live_tv_btn) {
            Intent intent = new Intent();
            intent.putExtra("is_changed", "live");
            this.setResult(RESULT_OK, intent);
            this.finish();
        } else if (id == R.id.movies_btn) {
            Intent intent = new Intent();
            intent.putExtra("is_changed", "movie");
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    /**
     * 设置focus导航是否可聚焦
     */
    public final void setNavigationFocusable(boolean state) {
        // Toggles every top-bar button together with the search box and the spinner, so they are
        // all reachable or all skipped as one group.
        homeButton.setFocusable(state);
        liveTvButton.setFocusable(state);
        moviesButton.setFocusable(state);
        seriesButton.setFocusable(state);
        backButton.setFocusable(state);
        searchEditText.setFocusable(state);
        sortSpinner.setFocusable(state);
    }
}
