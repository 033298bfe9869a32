/*
 * Episode metadata that Realm can persist and that Gson maps from snake_case JSON keys through
 * @SerializedName. Public getters read through the realmGet$ accessors, and setters write through
 * realmSet$. Several getters replace missing values with defaults, so callers need not check for
 * null. Only image, plot and TMDB id have public setters.
 */
package com.elsatec.player.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class EpisodeInfoModel extends RealmObject implements Serializable {
    @SerializedName("bitrate")
    private int bitrate;
    @SerializedName("duration")
    private String duration;
    @SerializedName("duration_secs")
    private int duration_secs;
    @SerializedName("movie_image")
    private String movie_image;
    @SerializedName("name")
    private String name;
    @SerializedName("plot")
    private String plot;
    @SerializedName("rating")
    private String rating;
    @SerializedName("releasedate")
    private String releasedate;
    @SerializedName("tmdb_id")
    String tmdb_id;

    /**
     * Realm requires a public no-argument constructor on its model classes.
     */
    public EpisodeInfoModel() {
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
        // A null image becomes "", so callers can use the result without checking for null.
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

    /**
     * Rating is stored as text and converted on each call. Null or "" gives 0.0f, and "7.5" gives
     * 7.5f. Text that is not a number, such as "N/A", makes parseFloat throw
     * NumberFormatException.
     */
    public float getRating() {
        if (realmGet$rating() == null || realmGet$rating().isEmpty()) {
            return 0.0f;
        }
        return Float.parseFloat(realmGet$rating());
    }

    public String getReleasedate() {
        return realmGet$releasedate();
    }

    /**
     * Like movie_image and plot, a missing id comes back as "" rather than null.
     */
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


    /**
     * Raw accessors with no null defaults; the public getters add their defaults on top of these.
     */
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

    /**
     * Raw mutators. For bitrate, duration, name, rating and release date, they are the only way
     * code can change the value after Gson fills it.
     */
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
