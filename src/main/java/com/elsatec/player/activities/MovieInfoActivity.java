package com.elsatec.player.activities;

import androidx.appcompat.app.AppCompatActivity;

import app.account.AccountManager;

import com.elsatec.player.models.CastModel;
import com.elsatec.player.models.MovieInfoResponse;
import com.elsatec.player.models.MovieModel;

import java.util.List;

/** Movie details (TMDB info and cast). Only the members its callbacks use; the screen comes with the movies issue. */
public class MovieInfoActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public MovieModel movieModel;
    public MovieInfoResponse movieInfo;
    public AccountManager itemStore;
    public List<CastModel> cast;

    public static void loadDetails(MovieInfoActivity activity) {
    }

    public static void setCast(MovieInfoActivity activity, List<CastModel> cast) {
        activity.cast = cast;
    }

    public void showError() {
    }
}
