/*
 * Holds one live channel as a Realm object: the provider's fields, stored as text, plus local
 * favourite, lock and recent flags and a recent_pos value. fromM3UItem builds a channel from a
 * playlist entry and leaves num and category_id unset; setNum and the flag setters fill in the
 * rest.
 */
package com.elsatec.player.models;

import app.m3u.M3uItem;

import io.realm.RealmObject;

import java.io.Serializable;

public class EPGChannel extends RealmObject implements Serializable {
    /**
     * Text here, not an int as in MovieModel; it stays null for M3U channels until setNum assigns
     * one.
     */
    private String num;
    private String name;
    private String stream_id;
    private String stream_icon;
    private String category_id;
    private String category_name;
    private String tv_archive;
    private String url;
    private boolean is_favorite;
    private boolean is_locked;
    private boolean is_recent;
    private long recent_pos;

    /**
     * Realm requires a public no-argument constructor; fromM3UItem also builds through it.
     */
    public EPGChannel() {
    }

    // An M3U entry as a channel: its url plays directly and also serves as its stream id; it has no archive.
    public static EPGChannel fromM3UItem(M3uItem item) {
        // Without a url there is nothing to play, so the entry yields null and callers must skip
        // it; a null name is allowed.
        if (item.url == null || item.url.isEmpty()) {
            return null;
        }
        EPGChannel channel = new EPGChannel();
        channel.name = item.name;
        channel.stream_icon = item.tvgLogo;
        channel.category_name = item.groupTitle;
        channel.url = item.url;
        // Entries with the same url therefore share one stream_id.
        channel.stream_id = item.url;
        channel.tv_archive = "0";
        return channel;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTv_archive() {
        return tv_archive;
    }

    public String getUrl() {
        return url;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean is_locked() {
        return is_locked;
    }

    public void setIs_locked(boolean is_locked) {
        this.is_locked = is_locked;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
    }

    public long getRecent_pos() {
        return recent_pos;
    }

    public void setRecent_pos(long recent_pos) {
        this.recent_pos = recent_pos;
    }
}
