package com.elsatec.player.models;

import java.util.List;

/** TMDB's answer to /person/{id}/movie_credits (StreamApi.getMovieCredits): the films the person played in. */
public class MovieCreditResponse {
    private List<MovieCreditModel> cast;

    public List<MovieCreditModel> getCast() {
        return cast;
    }
}
