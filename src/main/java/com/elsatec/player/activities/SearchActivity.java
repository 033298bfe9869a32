/*
 * Sets up a search screen for channels, movies and series: it loads the layout, the account
 * settings and the search field, and gives each of the three result lists a single sideways row.
 * Each change to the search text goes to TextChangeListener kind 5, which receives this activity.
 * The result sets and the adapters are public fields that onCreate leaves unassigned.
 */
package com.elsatec.player.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.callbacks.TextChangeListener;
import app.listeners.ContentAdapter;

import com.elsatec.player.R;

import io.realm.RealmResults;

/** Searches channels, movies and series by name as the user types (extra is_live: opened from live TV). */
public class SearchActivity extends AppCompatActivity {

    public AccountManager settings;
    public EditText searchInput;
    /**
     * Raw RealmResults, so element types are unchecked wherever these are read.
     */
    public RealmResults channels, movies, series;
    public TextView channelTitle, movieTitle, seriesTitle;
    public RecyclerView channelList, movieList, seriesList;
    public ContentAdapter channelAdapter, movieAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // A new AccountManager is built on this activity's context each time the screen is
        // created.
        settings = new AccountManager(this);
        searchInput = findViewById(R.id.search_input);
        channelTitle = findViewById(R.id.channel_title);
        movieTitle = findViewById(R.id.movie_title);
        seriesTitle = findViewById(R.id.series_title);
        channelList = findViewById(R.id.channel_list);
        movieList = findViewById(R.id.movie_list);
        seriesList = findViewById(R.id.series_list);
        // Horizontal and not reversed, so results scroll sideways from the first item; the movie
        // and series lists below get the same setup.
        channelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        movieList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        seriesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The listener is registered last, after every view lookup, so any text event finds the
        // titles and lists already assigned.
        searchInput.addTextChangedListener(new TextChangeListener(5, this));
    }
}
