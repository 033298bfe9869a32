/*
 * Holds one series episode as a Realm object: the episode fields plus the series, season and
 * category names, logo and url it is grouped by. fromM3UItem derives all of these from a playlist
 * entry by parsing its title. The setters let other code fill the episode fields, and
 * SeriesModel.fromEpisode reads the series name, category and logo back.
 */
package com.elsatec.player.models;

import app.m3u.M3uItem;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpisodeModel extends RealmObject implements Serializable {
    private String id;
    private String title;
    private int season;
    private String episode_num;
    private String container_extension;
    private EpisodeInfoModel info;
    private String series_name;
    private String season_name;
    private String category_name;
    private String stream_icon;
    private String url;

    /**
     * Realm requires a public no-argument constructor.
     */
    public EpisodeModel() {
    }

    /**
     * An M3U entry as an episode. A title such as "Show S01 E02" gives the series "Show", the season
     * "Season 01" and the episode "2"; a title without that pattern is its own series, season 1.
     */
    public static EpisodeModel fromM3UItem(M3uItem item) {
        // The name is required as well, because it is trimmed and matched below.
        if (item.url == null || item.url.isEmpty() || item.name == null) {
            return null;
        }
        EpisodeModel episode = new EpisodeModel();
        episode.title = item.name;
        episode.stream_icon = item.tvgLogo;
        episode.category_name = item.groupTitle;
        episode.url = item.url;
        episode.id = item.url;
        // These defaults stand when the title has no season-episode part.
        episode.series_name = item.name.trim();
        episode.season = 1;
        episode.episode_num = "1";
        // Spaces around the S and E parts are optional, so "ShowS1E2" also gives "Show"; the
        // pattern is compiled anew on each call.
        Matcher matcher = Pattern.compile("^(.*?)\\s*[Ss](\\d+)\\s*[Ee](\\d+)").matcher(item.name);
        // A title that begins with the pattern, such as "S01E02", leaves group 1 empty and keeps
        // the defaults.
        if (matcher.find() && !matcher.group(1).trim().isEmpty()) {
            episode.series_name = matcher.group(1).trim();
            // A digit run too long for an int makes parseInt throw NumberFormatException, which is
            // not caught here.
            episode.season = Integer.parseInt(matcher.group(2));
            episode.episode_num = String.valueOf(Integer.parseInt(matcher.group(3)));
        }
        // Zero-padded to two digits: season 3 gives "Season 03", and season 123 gives "Season
        // 123".
        episode.season_name = String.format("Season %02d", episode.season);
        return episode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public String getEpisode_num() {
        return episode_num;
    }

    public void setEpisode_num(String episode_num) {
        this.episode_num = episode_num;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public void setContainer_extension(String container_extension) {
        this.container_extension = container_extension;
    }

    public EpisodeInfoModel getInfo() {
        return info;
    }

    public void setInfo(EpisodeInfoModel info) {
        this.info = info;
    }

    public String getSeason_name() {
        return season_name;
    }

    public String getSeries_name() {
        return series_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getUrl() {
        return url;
    }
}
