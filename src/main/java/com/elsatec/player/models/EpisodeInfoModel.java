package com.elsatec.player.models;

import c3.b_2;

import io.realm.M_2;
import io.realm.internal.x_2;

import java.io.Serializable;

public class EpisodeInfoModel extends M_2 implements Serializable {
    @b_2("bitrate")
    private int bitrate;
    @b_2("duration")
    private String duration;
    @b_2("duration_secs")
    private int duration_secs;
    @b_2("movie_image")
    private String movie_image;
    @b_2("name")
    private String name;
    @b_2("plot")
    private String plot;
    @b_2("rating")
    private String rating;
    @b_2("releasedate")
    private String releasedate;
    @b_2("tmdb_id")
    String tmdb_id;

    public EpisodeInfoModel() {
        super(0);
        // A Realm proxy subclass sets up its object context here
        if (this instanceof x_2) {
            ((x_2) this).b();
        }
    }

    public int getBitrate() {
        return realmGet$bitrate();
    }

    public String getDuration() {
        return realmGet$duration();
    }

    public int getDuration_secs() {
        return realmGet$duration_secs();
    }

    public String getMovie_image() {
        if (realmGet$movie_image() == null) {
            return "";
        }
        return realmGet$movie_image();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getPlot() {
        if (realmGet$plot() == null) {
            return "";
        }
        return realmGet$plot();
    }

    public float getRating() {
        if (realmGet$rating() == null || realmGet$rating().isEmpty()) {
            return 0.0f;
        }
        return Float.parseFloat(realmGet$rating());
    }

    public String getReleasedate() {
        return realmGet$releasedate();
    }

    public String getTmdb_id() {
        if (realmGet$tmdb_id() == null) {
            return "";
        }
        return realmGet$tmdb_id();
    }

    public void setMovie_image(String movie_image) {
        realmSet$movie_image(movie_image);
    }

    public void setPlot(String plot) {
        realmSet$plot(plot);
    }

    public void setTmdb_id(String tmdb_id) {
        realmSet$tmdb_id(tmdb_id);
    }


    public int realmGet$bitrate() {
        return this.bitrate;
    }

    public String realmGet$duration() {
        return this.duration;
    }

    public int realmGet$duration_secs() {
        return this.duration_secs;
    }

    public String realmGet$movie_image() {
        return this.movie_image;
    }

    public String realmGet$name() {
        return this.name;
    }

    public String realmGet$plot() {
        return this.plot;
    }

    public String realmGet$rating() {
        return this.rating;
    }

    public String realmGet$releasedate() {
        return this.releasedate;
    }

    public String realmGet$tmdb_id() {
        return this.tmdb_id;
    }

    public void realmSet$bitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void realmSet$duration(String duration) {
        this.duration = duration;
    }

    public void realmSet$duration_secs(int duration_secs) {
        this.duration_secs = duration_secs;
    }

    public void realmSet$movie_image(String movie_image) {
        this.movie_image = movie_image;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$plot(String plot) {
        this.plot = plot;
    }

    public void realmSet$rating(String rating) {
        this.rating = rating;
    }

    public void realmSet$releasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void realmSet$tmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }
}
