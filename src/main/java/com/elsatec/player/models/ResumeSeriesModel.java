/*
 * Holds where a series was left off: its name and its int season and episode positions, each
 * readable and settable.
 */
package com.elsatec.player.models;

public class ResumeSeriesModel {
    private String name;
    /**
     * The same int pair as SeriesModel's season_pos and episode_pos, so values copy across
     * directly.
     */
    private int season_pos;
    private int episode_pos;

    public String getName() {
        return name;
    }

    public int getSeason_pos() {
        return season_pos;
    }

    public int getEpisode_pos() {
        return episode_pos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeason_pos(int season_pos) {
        this.season_pos = season_pos;
    }

    public void setEpisode_pos(int episode_pos) {
        this.episode_pos = episode_pos;
    }
}
