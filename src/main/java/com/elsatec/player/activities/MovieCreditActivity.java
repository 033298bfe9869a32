/*
 * Shows a TMDB person's movie credits in a six-column grid. onCreate builds the adapter over the
 * credits list and enqueues the TMDB request with MovieCreditCallback, which is also the adapter's
 * host. setCredits refills that list and showMovie fills the title and poster above the grid.
 */
package com.elsatec.player.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.callbacks.MovieCreditCallback;
import app.dispatch.ApiFactory;
import app.listeners.MultiTypeAdapter;
import app.player.loader.AdultCategoryRegistry;

import com.bumptech.glide.Glide;
import com.elsatec.player.R;
import com.elsatec.player.models.MovieCreditModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A cast member's films (TMDB credits), opened from MovieInfoActivity with the person's TMDB id in
 * the extra "person_id" and the movie's name in "name"; the selected film is shown above the grid.
 */
public class MovieCreditActivity extends AppCompatActivity {
    public TextView headerText, titleText;
    public ImageView posterImage;
    public RecyclerView creditGrid;
    public MultiTypeAdapter creditAdapter;
    public ArrayList credits = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_credit);
        headerText = findViewById(R.id.credit_header);
        headerText.setText(getIntent().getStringExtra("name"));
        titleText = findViewById(R.id.credit_title);
        posterImage = findViewById(R.id.credit_poster);
        creditGrid = findViewById(R.id.credit_grid);

        MovieCreditCallback callback = new MovieCreditCallback(this);
        creditAdapter = new MultiTypeAdapter(2);
        // The adapter holds this same credits list object, so setCredits only has to change the
        // list's contents and notify.
        creditAdapter.context = credits;
        creditAdapter.items = this;
        creditAdapter.host = callback;
        creditAdapter.selectedIndex = 0;
        creditGrid.setLayoutManager(new GridLayoutManager(this, 6));
        creditGrid.setAdapter(creditAdapter);

        // A missing person_id extra sends id 0. The full TMDB URL goes through the API client of
        // the account's base URL; person 31, for example, gives tmdbUrl +
        // "/person/31/movie_credits?api_key=" + the key.
        ApiFactory.createApi(new AccountManager(this).getBaseUrl()).getMovieCredits(AdultCategoryRegistry.tmdbUrl + "/person/"
                + getIntent().getIntExtra("person_id", 0) + "/movie_credits?api_key=" + AdultCategoryRegistry.tmdbApiKey).enqueue(callback);
    }

    /** The person's films, from TMDB's answer. */
    public void setCredits(List movies) {
        // The list is cleared first so each answer replaces the last; a null answer leaves the
        // grid empty.
        credits.clear();
        if (movies != null) {
            credits.addAll(movies);
        }
        creditAdapter.notifyDataSetChanged();
    }

    /** Shows the details of the film focused in the credits grid. */
    public void showMovie(MovieCreditModel movie) {
        titleText.setText(movie.getTitle());
        // poster_path is appended to the image base URL; the default poster shows while the image
        // loads.
        Glide.with(this).load(AdultCategoryRegistry.imageBaseUrl + movie.getPoster_path())
                .placeholder(R.drawable.moviedefaultposter).into(posterImage);
    }
}
