/*
 * Holds one movie as a Realm object: provider fields plus local favourite and recent flags and pro
 * and time values. fromM3UItem builds a movie from a playlist entry and leaves num, rating, added,
 * category_id and tmdb_id unset; setNum and setTmdb_id can fill two of these later.
 */
package com.elsatec.player.models;

import app.m3u.M3uItem;

import io.realm.RealmObject;

import java.io.Serializable;

public class MovieModel extends RealmObject implements Serializable {
    /**
     * An int, unlike EPGChannel's text num; it stays 0 until setNum runs.
     */
    private int num;
    private String name;
    private String stream_id;
    private String stream_icon;
    private String rating;
    private String added;
    private String category_id;
    private String category_name;
    private String url;
    private String tmdb_id;
    private boolean is_favorite;
    private boolean is_recent;
    /**
     * Both start at 0; setPro and setTime are their only writers here.
     */
    private int pro;
    private long time;

    /**
     * Realm requires a public no-argument constructor; fromM3UItem builds through it too.
     */
    public MovieModel() {
    }

    // An M3U entry as a movie: its url plays directly and also serves as its stream id.
    public static MovieModel fromM3UItem(M3uItem item) {
        // No url means nothing to play, so the method returns null and callers must skip the
        // entry; a null name is accepted.
        if (item.url == null || item.url.isEmpty()) {
            return null;
        }
        MovieModel movie = new MovieModel();
        movie.name = item.name;
        movie.stream_icon = item.tvgLogo;
        movie.category_name = item.groupTitle;
        movie.url = item.url;
        // Two entries with the same url end up with the same stream_id.
        movie.stream_id = item.url;
        return movie;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getName() {
        return name;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getRating() {
        return rating;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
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

    public int getPro() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
