package com.elsatec.player.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.elsatec.player.models.MovieCreditModel;

/** An actor's films (TMDB credits), opened from MovieInfoActivity with the extra "name"; the screen comes with the movies issue. */
public class MovieCreditActivity extends AppCompatActivity {

    /** Shows the details of the film focused in the credits grid. */
    public void showMovie(MovieCreditModel movie) {
    }
}
