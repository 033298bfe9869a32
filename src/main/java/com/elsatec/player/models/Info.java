/*
 * Holds a movie's TMDB id, image and plot as read-only text.
 */
package com.elsatec.player.models;

public class Info {
    private String tmdb_id;
    private String movie_image;
    private String plot;

    public String getTmdb_id() {
        return tmdb_id;
    }

    public String getMovie_image() {
        return movie_image;
    }

    public String getPlot() {
        return plot;
    }
}
