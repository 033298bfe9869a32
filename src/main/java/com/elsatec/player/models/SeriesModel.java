/*
 * Holds one series as a Realm object: provider fields plus local favourite and recent flags and
 * season and episode positions. The JSON key cover is read into stream_icon, and fromEpisode
 * builds one from an M3U EpisodeModel.
 */
package com.elsatec.player.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class SeriesModel extends RealmObject implements Serializable {
    private int num;
    private String name;
    private String series_id;
    /**
     * Parsed from the "cover" key but read through getStream_icon, the same getter name MovieModel
     * and EPGChannel use.
     */
    @SerializedName("cover")
    private String stream_icon;
    private String rating;
    private String last_modified;
    private String category_id;
    private String category_name;
    private boolean is_favorite;
    private boolean is_recent;
    /**
     * Both positions start at 0 and change only through their setters.
     */
    private int season_pos;
    private int episode_pos;

    public SeriesModel() {
    }

    /** The series of an M3U episode: its name, group title and logo, numbered as listed. */
    public static SeriesModel fromEpisode(EpisodeModel episode, int num) {
        // series_id, rating, last_modified and category_id stay null on this path, so getSeries_id
        // returns null for M3U series.
        SeriesModel series = new SeriesModel();
        series.num = num;
        series.name = episode.getSeries_name();
        series.category_name = episode.getCategory_name();
        series.stream_icon = episode.getStream_icon();
        return series;
    }

    public String getName() {
        return name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getRating() {
        return rating;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
    }

    public int getSeason_pos() {
        return season_pos;
    }

    public void setSeason_pos(int season_pos) {
        this.season_pos = season_pos;
    }

    public int getEpisode_pos() {
        return episode_pos;
    }

    public void setEpisode_pos(int episode_pos) {
        this.episode_pos = episode_pos;
    }
}
