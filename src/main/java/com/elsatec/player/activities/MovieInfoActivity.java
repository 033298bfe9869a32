/*
 * Shows one movie's details and lets the user play it or change its favourite flag. onCreate finds
 * the movie by name in ChannelRepository, shows its name, rating and icon, and asks the provider
 * for its details with MovieInfoCallback. loadDetails, which needs movieInfo already set, fills
 * the plot, genre, rating, year and image, enables play, and asks TMDB for the cast that setCast
 * puts into the horizontal list. Play builds the provider's movie URL and opens the TV or the
 * phone player, offering to resume when a saved position exists.
 */
package com.elsatec.player.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.account.AccountStore;
import app.callbacks.ChoiceCallback;
import app.callbacks.MovieInfoCallback;
import app.callbacks.MovieInfoRefreshTask;
import app.dispatch.ApiFactory;
import app.listeners.ContentAdapter;
import app.livechannel.ChannelRepository;
import app.player.loader.AdultCategoryRegistry;
import app.util.TimeUtils;

import com.bumptech.glide.Glide;
import com.elsatec.player.R;
import com.elsatec.player.activities.mobile.MovieMobilePlayer;
import com.elsatec.player.models.CastModel;
import com.elsatec.player.models.MovieInfoResponse;
import com.elsatec.player.models.MovieModel;
import com.elsatec.player.models.WordModels;

import java.util.ArrayList;
import java.util.List;

/**
 * A movie's details, opened from the movie grid with the movie's name in the extra "name": its info
 * from the provider (get_vod_info), its cast from TMDB (a cast member opens their films), play (from
 * the saved position, if the user wants) and favourite.
 */
public class MovieInfoActivity extends AppCompatActivity implements View.OnClickListener {
    public MovieModel movieModel;
    public MovieInfoResponse movieInfo;
    public AccountManager settings;
    public WordModels words;
    public List<CastModel> cast;
    public ImageView posterImage;
    public TextView titleText, ratingText, genreText, yearText, plotText;
    public Button playButton, favoriteButton;
    public RecyclerView castList;
    public ContentAdapter castAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);
        settings = new AccountManager(this);
        words = AccountStore.getWordModels(this);
        posterImage = findViewById(R.id.info_poster);
        titleText = findViewById(R.id.info_title);
        ratingText = findViewById(R.id.info_rating);
        genreText = findViewById(R.id.info_genre);
        yearText = findViewById(R.id.info_year);
        plotText = findViewById(R.id.info_plot);
        playButton = findViewById(R.id.info_play);
        favoriteButton = findViewById(R.id.info_favorite);
        castList = findViewById(R.id.info_cast);

        // The movie is used without a null check, so the name in the extra must belong to a movie
        // the repository holds.
        movieModel = ChannelRepository.getInstance().findMovieByName(getIntent().getStringExtra("name"));
        titleText.setText(movieModel.getName());
        ratingText.setText(movieModel.getRating());
        Glide.with(this).load(movieModel.getStream_icon()).placeholder(R.drawable.moviedefaultposter).into(posterImage);
        setFavoriteLabel(movieModel.isIs_favorite());
        favoriteButton.setOnClickListener(this);

        // ChoiceCallback with kind 4 answers clicks on the cast list, which scrolls horizontally.
        castAdapter = new ContentAdapter(0);
        castAdapter.extra = this;
        castAdapter.listener = new ChoiceCallback(this, 4);
        castList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        castList.setAdapter(castAdapter);

        ApiFactory.createApi(settings.getBaseUrl()).getVodInfo(settings.getUsername(), settings.getPassword(),
                movieModel.getStream_id()).enqueue(new MovieInfoCallback(this, 0));
        // Focus starts on play, but the button only gets its listener in loadDetails, so pressing
        // it earlier does nothing and play never runs without movieInfo.
        playButton.requestFocus();
    }

    /** Shows the provider's info of the movie, lets it play, and asks TMDB for its cast. */
    public static void loadDetails(MovieInfoActivity activity) {
        MovieInfoResponse.MovieInfo info = activity.movieInfo.getInfo();
        activity.plotText.setText(info.getPlot());
        activity.genreText.setText(info.getGenre());
        activity.ratingText.setText(info.getRating());
        String date = info.getReleasedate();
        // Only the year is kept: "2019-05-01" gives "2019"; null or a value of four characters or
        // fewer is shown as it is.
        activity.yearText.setText(date != null && date.length() > 4 ? date.substring(0, 4) : date);
        Glide.with(activity).load(info.getMovie_image()).placeholder(R.drawable.moviedefaultposter).into(activity.posterImage);
        activity.playButton.setOnClickListener(activity);
        String tmdbId = info.getTmdb_id();
        // Without a TMDB id the cast list is emptied and no TMDB request is sent.
        if (tmdbId == null || tmdbId.isEmpty()) {
            setCast(activity, new ArrayList());
            return;
        }
        // A TMDB id of 550, for example, gives tmdbUrl + "/movie/550/credits?api_key=" + the key;
        // MovieInfoCallback kind 1 receives the cast.
        ApiFactory.createApi(activity.settings.getBaseUrl()).getCast(AdultCategoryRegistry.tmdbUrl + "/movie/" + tmdbId
                + "/credits?api_key=" + AdultCategoryRegistry.tmdbApiKey).enqueue(new MovieInfoCallback(activity, 1));
    }

    public static void setCast(MovieInfoActivity activity, List<CastModel> cast) {
        activity.cast = cast;
        // The adapter is given the same list object that the activity keeps in cast.
        activity.castAdapter.items = cast;
        activity.castAdapter.notifyDataSetChanged();
    }

    public void showError() {
        Toast.makeText(this, words.getNo_information(), Toast.LENGTH_SHORT).show();
    }

    public final void setFavoriteLabel(boolean favorite) {
        favoriteButton.setText(favorite ? words.getRemove_favorites() : words.getAdd_to_favorite());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.info_favorite) {
            // The flag is flipped and saved by name; MovieInfoRefreshTask gets 0 for an add and 1
            // for a removal. The label and toast change at once, without waiting for the
            // repository.
            boolean favorite = !movieModel.isIs_favorite();
            ChannelRepository.getInstance().setMovieFavorite(movieModel.getName(), favorite, new MovieInfoRefreshTask(this, favorite ? 0 : 1));
            setFavoriteLabel(favorite);
            Toast.makeText(this, favorite ? words.getMovie_is_added_to_fav() : words.getMovie_is_removed_from_fav(), Toast.LENGTH_SHORT).show();
        } else if (id == R.id.info_play) {
            long position = movieModel.getTime();
            // Only a saved position above zero offers the resume dialog; zero starts from the
            // beginning with no question.
            if (position > 0) {
                // A movie left part way: resume from there or start over.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(movieModel.getName());
                builder.setMessage(words.getResume_to_watch() + " " + TimeUtils.formatTime(position));
                builder.setPositiveButton(getString(R.string.movie_resume), (dialog, which) -> play(position));
                builder.setNegativeButton(getString(R.string.movie_start_over), (dialog, which) -> play(0));
                builder.create().show();
            } else {
                play(0);
            }
        }
    }

    /** Plays the movie's stream from position (milliseconds), in the phone's player on a phone. */
    public final void play(long position) {
        MovieInfoResponse.MovieData data = movieInfo.getMovie_data();
        // A TV device gets MoviePlayerActivity, anything else the phone player.
        Intent intent = new Intent(this, AccountStore.isTvDevice(this) ? MoviePlayerActivity.class : MovieMobilePlayer.class);
        // The URL is base URL, "/movie/", user name, password, stream id, a dot and the container
        // extension, e.g. stream 123 in mkv ends in "/123.mkv".
        intent.putExtra("url", settings.getBaseUrl() + "/movie/" + settings.getUsername() + "/" + settings.getPassword()
                + "/" + data.getStream_id() + "." + data.getContainer_extension());
        intent.putExtra("name", movieModel.getName());
        // The TMDB id travels with the name so that the player can store the resume record for
        // this movie.
        intent.putExtra("tmdb_id", movieInfo.getInfo().getTmdb_id());
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
